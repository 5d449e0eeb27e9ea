/*
 * Rebuilds the home-screen section for one group of the user's categories (1, 2 or 3) and notifies
 * observers of that section's URI. scheduleWork enqueues a one-time request carrying the group and
 * a remove flag, and doWork reads them back and loads the group's categories from HomeDatabase.
 * When the remove flag is set, placeholder grid items are built through buildItems and saved
 * through saveItemsAndNotify before any fetch. Then each category with a slug and a positive id
 * gets an article request whose HomeCallback shares this run's lists, map and the worker itself.
 * Success is returned as soon as the requests are enqueued.
 */
package com.obvizo.article.data.work;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.obvizo.article.data.model.enums.HpItemType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import tech.talvodor.core.ApiCall;
import tech.talvodor.core.ApiHolder;
import tech.talvodor.core.ArticleCard;
import tech.talvodor.core.ArticleApi;
import tech.talvodor.core.ArticleUris;
import tech.talvodor.core.AppConfig;
import tech.talvodor.core.DispatchComparator;
import tech.talvodor.core.HomeCallback;
import tech.talvodor.core.HomeDatabase;
import tech.talvodor.core.HpItem;
import tech.talvodor.core.HpItemOptions;
import tech.talvodor.core.ListSorter;
import tech.talvodor.core.MyCategory;
import androidx.work.ListenableWorker.Result;
import androidx.work.ListenableWorker.Result.Success;

public final class MyCategoriesWorker extends Worker {
    public MyCategoriesWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * The keys "group" and "remove_previous_content" must match the ones read in doWork.
     */
    public static void scheduleWork(int group, boolean removePreviousContent) {
        Data input = new Data.Builder().putInt("group", group).putBoolean("remove_previous_content", removePreviousContent).build();
        WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(MyCategoriesWorker.class).setInputData(input).build());
    }

    @Override // androidx.work.Worker
    public final Result doWork() {
        // A missing group reads as -1, which matches no branch, so such a request does nothing and
        // still succeeds.
        final int group = getInputData().getInt("group", -1);
        final boolean removeContent = this.getInputData().getBoolean("remove_previous_content", false);

        if (group == 1 || group == 2 || group == 3) {
            Context applicationContext = getApplicationContext();
            final ArrayList<MyCategory> myCategories = HomeDatabase.getMyCategories(applicationContext, group);
            if (!myCategories.isEmpty()) {
                final int totalCategories = myCategories.size();
                // These collections are created once per run and handed to every HomeCallback, so
                // all callbacks of one run share them.
                final ArrayList articleIds = new ArrayList();
                final ArrayList favouriteIds = new ArrayList();
                final HashMap localCategories = new HashMap();

                Context context = getApplicationContext();
                final ArrayList idsFavourites = HomeDatabase.getFavouriteArticleIds(context);

                if (removeContent) {
                    HashMap categoriesWithContent = new HashMap();
                    for (MyCategory category : myCategories) {
                        // Each placeholder is a GRID item with an empty article list, keyed by
                        // category id so buildItems can find it.
                        HpItemOptions options = new HpItemOptions(null, null, category, null, null, null, false, null, null, null, 0, null, null, 16375);
                        categoriesWithContent.put(category.getId(), new HpItem(HpItemType.GRID, null, new ArrayList(), options));
                    }
                    ArrayList items = buildItems(myCategories, categoriesWithContent, group);

                    // home section id of the category group
                    long categoryId = 0;
                    // Group 1 maps to 3111705, 2 to 3111704 and 3 to 3111714; the outer check
                    // limits group to 1–3, so 0 is never used here.
                    if (group == 1) {
                        categoryId = 3111705L;
                    } else if (group != 2) {
                        if (group == 3) {
                            categoryId = 3111714L;
                        }
                    } else {
                        categoryId = 3111704L;
                    }

                    // The items are never empty here: groups 1 and 2 have a map entry for each
                    // category, and group 3 always gets the slider, so the save happens even with
                    // force off.
                    saveItemsAndNotify(items, categoryId, favouriteIds, idsFavourites, false);
                }

                for (MyCategory category : myCategories) {
                    String slug = category.getSlug();
                    // Skipped categories start no request, though totalCategories still counts
                    // them.
                    if (slug != null && slug.length() > 0 && category.getId() > 0) {
                        ArticleApi articleApi = ApiHolder.articleApi;
                        if (articleApi != null) {
                            // The query has a single entry with the slug as key and the category
                            // id as value.
                            Map query = Collections.singletonMap(category.getSlug(), String.valueOf(category.getId()));
                            // With AppConfig.noCache on, the current time in milliseconds is
                            // passed as a string, so each request carries a different value.
                            ApiCall task = ArticleApi.fetchArticles(articleApi, query, 5, AppConfig.noCache.booleanValue() ? String.valueOf(System.currentTimeMillis()) : null, null, 24);
                            if (task != null) {
                                task.enqueue(new HomeCallback(articleIds, favouriteIds, this, localCategories, category, totalCategories, myCategories, group, idsFavourites));
                            }
                        }
                    }
                }
            } else {
                long categoryId = 0;
                if (group == 1) {
                    categoryId = 3111705L;
                } else if (group != 2) {
                    if (group == 3) {
                        categoryId = 3111714L;
                    }
                } else {
                    categoryId = 3111704L;
                }
                // Force makes the empty list be written even though it holds no items.
                saveItemsAndNotify(new ArrayList(), categoryId, new ArrayList(), new ArrayList(), true);
            }
        }

        return new Success();
    }

    /**
     * For group 3 the result is a tags slider holding every category's tag id, followed by the
     * articles of all map values merged by id: values with articles [a, b] and [b, c] give a, b,
     * c, sorted, with a as HEADLINE and the rest DEFAULT. HashMap value order is unspecified, so
     * only the sort fixes the final order. Other groups return the map's items in category order.
     */
    public static ArrayList buildItems(ArrayList categories, HashMap localCategories, int group) {
        ArrayList result = new ArrayList();
        if (group == 3) {
            // tags: a slider followed by the merged articles without duplicates
            ArrayList selectedIds = new ArrayList();
            Iterator it = categories.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                selectedIds.add(((MyCategory) next).getTagId());
            }
            HpItemOptions options = new HpItemOptions(null, null, null, null, null, selectedIds, false, null, null, null, 0, null, null, 16319);
            result.add(new HpItem(HpItemType.TAGS_SLIDER, null, new ArrayList(), options));
            ArrayList articleIds = new ArrayList();
            ArrayList articleList = new ArrayList();
            for (HpItem hpItem : (Collection<HpItem>) localCategories.values()) {
                Collection articles = hpItem.getArticles();
                if (articles != null && !articles.isEmpty()) {
                    for (ArticleCard article : hpItem.getArticles()) {
                        if (!articleIds.contains(article.getId())) {
                            articleIds.add(article.getId());
                            articleList.add(article);
                        }
                    }
                }
            }
            // Sorting is skipped for zero or one article.
            if (articleList.size() > 1) {
                ListSorter.sortWith(new DispatchComparator((byte) 14), articleList);
            }

            int index = 0;
            Iterator it2 = articleList.iterator();
            while (it2.hasNext()) {
                Object next2 = it2.next();
                int index2 = index + 1;
                ArticleCard article = (ArticleCard) next2;
                // Only the first article after sorting is a HEADLINE; all later ones are DEFAULT.
                result.add(new HpItem(index == 0 ? HpItemType.HEADLINE : HpItemType.DEFAULT, article, new ArrayList(), null));
                index = index2;
            }
        } else {
            Iterator it = categories.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                MyCategory category = (MyCategory) next;
                // Categories without an entry yet are left out, and the result follows the
                // categories list, not map order.
                if (localCategories.get(category.getId()) != null) {
                    Object localCategory = localCategories.get(category.getId());
                    result.add(localCategory);
                }
            }
        }
        return result;
    }

    public final void saveItemsAndNotify(ArrayList items, long categoryId, ArrayList articleIds, ArrayList favouriteIds, boolean force) {
        // Without force an empty list is not written.
        if (force || !items.isEmpty()) {
            HomeDatabase.insertHomeItems(getApplicationContext(), items, categoryId, true, articleIds, favouriteIds);
        }
        // The notification is sent even when nothing was written, so observers of the category URI
        // always reload.
        ContentResolver contentResolver = getApplicationContext().getContentResolver();
        Uri uri = ArticleUris.forCategory(categoryId);
        contentResolver.notifyChange(uri, null);
    }
}
