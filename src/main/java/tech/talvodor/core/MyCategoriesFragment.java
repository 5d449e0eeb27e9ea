/*
 * Builds a feed screen from two cursor loaders, ids 3845982 and 4526980, whose rows fill
 * categoryItems and sourceItems. After each valid load, displayItems is rebuilt from the articles
 * of both lists: deduplicated and sorted, then cut to one headline, up to three default rows, and
 * two fixed section and country rows. onActivityCreated creates the SectionAdapter before starting
 * the loaders, and updateLoginViews toggles the login panels from subscription and account state.
 * The played_article_changed receiver is registered only between onStart and onStop.
 */
package tech.talvodor.core;

import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.article.data.model.enums.HpItemType;
import com.obvizo.jandroid.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import androidx.loader.content.CursorLoader;

public final class MyCategoriesFragment extends BaseFragment implements ArticleLoaderCallbacks {
    public static final int[] articleIds = {R.id.article_1, R.id.article_2, R.id.article_3};
    /**
     * Rows from loader 3845982; cleared and refilled on every finished load of that loader.
     */
    public final ArrayList categoryItems = new ArrayList();
    /**
     * Rows from loader 4526980; cleared and refilled on every finished load of that loader.
     */
    public final ArrayList sourceItems = new ArrayList();
    /**
     * Derived rows, rebuilt from scratch in onLoadFinished and never edited elsewhere in this
     * class.
     */
    public final ArrayList displayItems = new ArrayList();
    /**
     * Registered in onStart and unregistered in onStop, so it only hears played_article_changed
     * while the fragment is started.
     */
    public final DispatchReceiver playedArticleReceiver = new DispatchReceiver(this, (byte) 17);
    /**
     * Null until onActivityCreated runs, which is why onLoadFinished checks it before notifying.
     */
    public SectionAdapter adapter;

    /**
     * Walks displayItems, then categoryItems, then sourceItems, taking an item's single article id
     * if it has one, otherwise every id in its article list; items with neither add nothing.
     * Duplicates are kept: a headline built from a category article appears once from displayItems
     * and again from categoryItems. The getClass() calls only serve as null checks that throw
     * NullPointerException.
     */
    public final long[] collectArticleIds() {
        ArrayList ids = new ArrayList();
        Iterator iterator = displayItems.iterator();
        iterator.getClass();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            next.getClass();
            HpItem item = (HpItem) next;
            if (item.getArticle() != null) {
                ArticleCard article = item.getArticle();
                article.getClass();
                ids.add(Long.valueOf(article.getId()));
            } else if (item.getArticles() != null) {
                List list = item.getArticles();
                list.getClass();
                Iterator iterator2 = list.iterator();
                while (iterator2.hasNext()) {
                    ArticleCard object = (ArticleCard) iterator2.next();
                    ids.add(Long.valueOf(object.getId()));
                }
            }
        }
        Iterator iterator1 = categoryItems.iterator();
        iterator1.getClass();
        while (iterator1.hasNext()) {
            Object next = iterator1.next();
            next.getClass();
            HpItem item = (HpItem) next;
            if (item.getArticle() != null) {
                ArticleCard article = item.getArticle();
                article.getClass();
                ids.add(Long.valueOf(article.getId()));
            } else if (item.getArticles() != null) {
                List list = item.getArticles();
                list.getClass();
                Iterator iterator2 = list.iterator();
                while (iterator2.hasNext()) {
                    ArticleCard object = (ArticleCard) iterator2.next();
                    ids.add(Long.valueOf(object.getId()));
                }
            }
        }
        Iterator iterator2 = sourceItems.iterator();
        iterator2.getClass();
        while (iterator2.hasNext()) {
            Object next = iterator2.next();
            next.getClass();
            HpItem item = (HpItem) next;
            if (item.getArticle() != null) {
                ArticleCard article = item.getArticle();
                article.getClass();
                ids.add(Long.valueOf(article.getId()));
            } else if (item.getArticles() != null) {
                List list = item.getArticles();
                list.getClass();
                Iterator iterator3 = list.iterator();
                while (iterator3.hasNext()) {
                    ArticleCard object = (ArticleCard) iterator3.next();
                    ids.add(Long.valueOf(object.getId()));
                }
            }
        }
        return CollectionUtils.toLongArray(ids);
    }

    /**
     * Decides every login panel from AppHelpers and AppConfig state; each view lookup tolerates a
     * detached fragment or a missing id by skipping or returning early.
     */
    public final void updateLoginViews() {
        View view;
        View findViewById;
        // Without an active subscription the login panel is shown and its rows are set
        // individually; with one, control falls to the tail that hides the whole panel.
        if (!AppHelpers.hasActiveSubscription()) {
            View view2 = getView();
            if (view2 != null && (findViewById = view2.findViewById(R.id.my_categories_login_layout)) != null) {
                findViewById.setVisibility(View.VISIBLE);
            }
            // The connect row shows only when no account is stored.
            if (AppConfig.account == null) {
                View view3 = getView();
                if (view3 != null && (findViewById = view3.findViewById(R.id.my_categories_login_connect_layout)) != null) {
                    findViewById.setVisibility(View.VISIBLE);
                }
            } else {
                View view4 = getView();
                if (view4 != null && (findViewById = view4.findViewById(R.id.my_categories_login_connect_layout)) != null) {
                    findViewById.setVisibility(View.GONE);
                }
            }
            // The create row shows only when a stored purchase exists for the activity.
            if (AppHelpers.hasStoredPurchase(getActivity())) {
                View view5 = getView();
                if (view5 != null && (findViewById = view5.findViewById(R.id.my_categories_login_create_layout)) != null) {
                    findViewById.setVisibility(View.VISIBLE);
                }
            } else {
                View view6 = getView();
                if (view6 != null && (findViewById = view6.findViewById(R.id.my_categories_login_create_layout)) != null) {
                    findViewById.setVisibility(View.GONE);
                }
            }
            // The subscribe row shows only for a legacy build with AppConfig.subscribed false; for
            // example, subscribed false on a non-legacy build hides it.
            if (AppConfig.subscribed || !AppHelpers.isLegacyBuild()) {
                view = getView();
                if (view == null) {
                    return;
                }
                findViewById = view.findViewById(R.id.my_categories_login_subscribe_layout);
                if (findViewById == null) {
                    return;
                }
                findViewById.setVisibility(View.GONE);
                // Returns so the shared tail, which hides the login panel, is reached only from
                // the subscribed branch.
                return;
            } else {
                view = getView();
                if (view == null) {
                    return;
                }
                findViewById = view.findViewById(R.id.my_categories_login_subscribe_layout);
                if (findViewById == null) {
                    return;
                }
                findViewById.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            view = getView();
            if (view == null) {
                return;
            }
        }
        findViewById = view.findViewById(R.id.my_categories_login_layout);
        if (findViewById == null) {
            return;
        }
        findViewById.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadFinished(CursorLoader loader, Object data) {
        Cursor cursor = (Cursor) data;
        loader.getClass();
        if (cursor != null && !cursor.isClosed() && (loader.getId() == 3845982 || loader.getId() == 4526980)) {
            if (loader.getId() == 3845982) {
                categoryItems.clear();
            } else {
                sourceItems.clear();
            }
            // moveToFirst is false on an empty cursor, which leaves the matching list cleared.
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    HpItem item = HpItem.FACTORY.fromCursor(cursor);
                    // Rows the factory maps to null are skipped rather than stored.
                    if (item != null) {
                        if (loader.getId() == 3845982) {
                            categoryItems.add(item);
                        } else {
                            sourceItems.add(item);
                        }
                    }
                    cursor.moveToNext();
                }
            }
            displayItems.clear();
            // Gathers only the article lists of items, in category order then source order, and
            // skips cards already present by equals; items carrying a single article are not
            // merged here.
            ArrayList array = new ArrayList();
            Iterator iterator = categoryItems.iterator();
            iterator.getClass();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                next.getClass();
                HpItem item = (HpItem) next;
                if (item.getArticles() != null) {
                    List list = item.getArticles();
                    list.getClass();
                    Iterator iterator2 = list.iterator();
                    while (iterator2.hasNext()) {
                        ArticleCard object = (ArticleCard) iterator2.next();
                        if (!array.contains(object)) {
                            array.add(object);
                        }
                    }
                }
            }
            Iterator iterator1 = sourceItems.iterator();
            iterator1.getClass();
            while (iterator1.hasNext()) {
                Object next = iterator1.next();
                next.getClass();
                HpItem item = (HpItem) next;
                if (item.getArticles() != null) {
                    List list = item.getArticles();
                    list.getClass();
                    Iterator iterator2 = list.iterator();
                    while (iterator2.hasNext()) {
                        ArticleCard object = (ArticleCard) iterator2.next();
                        if (!array.contains(object)) {
                            array.add(object);
                        }
                    }
                }
            }
            // The list is sorted before slicing, so the headline is the first article in the
            // comparator's order.
            if (array.size() > 1) {
                Collections.sort(array, new DispatchComparator((byte) 16));
            }
            // The first article becomes the headline, up to three more follow as regular items
            for (int i = 0; i < 4; i++) {
                // With 2 articles this adds a HEADLINE and one DEFAULT row; with 6 articles, the
                // fifth and sixth are dropped.
                if (array.size() > i) {
                    if (i == 0) {
                        displayItems.add(new HpItem(HpItemType.HEADLINE, (ArticleCard) array.get(i), null, null));
                    } else {
                        displayItems.add(new HpItem(HpItemType.DEFAULT, (ArticleCard) array.get(i), null, null));
                    }
                }
            }
            // These two rows always close the list, even when no article was loaded.
            displayItems.add(new HpItem(HpItemType.SECTIONS_ITEMS, null, null, null));
            displayItems.add(new HpItem(HpItemType.COUNTRIES_ITEMS, null, null, null));
            RecyclerView.Adapter adapterRef = adapter;
            if (adapterRef != null) {
                // A full refresh is used because the rows are rebuilt rather than edited in place.
                adapterRef.notifyDataSetChanged();
            }
            // Login panels are refreshed after each load, as well as in onResume.
            updateLoginViews();
        }
    }

    @Override
    public final void onLoaderReset(CursorLoader loader) {
        loader.getClass();
    }

    @Override
    public final CursorLoader onCreateLoader(int id) {
        if (id == 4526980) {
            return new CursorLoader(requireContext(), ArticleUris.buildUri(3111705L), null, null, null, "position");
        } else if (id == 3845982) {
            return new CursorLoader(requireContext(), ArticleUris.buildUri(3111704L), null, null, null, "position");
        } else {
            throw null;
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        View view = getView();
        RecyclerView section = view != null ? view.findViewById(R.id.recycler) : null;

        if (section != null) {
            requireContext();
            // The default LinearLayoutManager orientation gives a vertical list.
            section.setLayoutManager(new LinearLayoutManager(requireContext()));
        }

        SectionAdapter sections = new SectionAdapter(this, (byte) 3);
        adapter = sections;

        if (section != null) {
            section.setAdapter(sections);
        }

        LoaderManagerProvider.getInstance(this).initLoader(3845982, this);
        LoaderManagerProvider.getInstance(this).initLoader(4526980, this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        View view = inflater.inflate(R.layout.fragment_new_my_categories, container, false);

        // LoginClickListener variants 0, 1 and 2 serve connect, create and subscribe, in that
        // order.
        view.findViewById(R.id.my_categories_login_connect).setOnClickListener(new LoginClickListener(this, (byte) 0));
        view.findViewById(R.id.my_categories_login_create).setOnClickListener(new LoginClickListener(this, (byte) 1));
        view.findViewById(R.id.my_categories_login_subscribe).setOnClickListener(new LoginClickListener(this, (byte) 2));

        TextSizeApplier.applyTextSize(view);
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsLogger.logScreen("/userspace/for_you/");
        CompassHolder.setTitle(getString(R.string.my_ja_for_you));
        updateLoginViews();
    }

    @Override
    public final void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction("played_article_changed");
        BroadcastHelper.getInstance(requireContext()).registerReceiver(playedArticleReceiver, filter);
    }

    @Override
    public final void onStop() {
        super.onStop();
        BroadcastHelper.getInstance(requireContext()).unregisterReceiver(playedArticleReceiver);
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
    }

    @Override
    public final void saveState(Bundle savedInstanceState) {
    }
}
