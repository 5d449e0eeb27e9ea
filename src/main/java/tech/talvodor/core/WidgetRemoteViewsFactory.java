/*
 * Supplies the rows of a collection app widget from the articles of the current category. onCreate
 * starts a cursor loader with this object registered as its listener. onCursorLoaded rebuilds the
 * shared items list from the rows, queues a background job that downloads the item images, and
 * tells the AppWidgetManager that the data changed. getCount, getItemId and getViewAt then read
 * that list. The widget type from the launching intent selects flipper or list layouts, and in
 * list mode the first row uses its own layout and image size.
 */
package tech.talvodor.core;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.obvizo.article.data.work.WidgetDownloadImageWorker;
import com.obvizo.jandroid.R;
import com.obvizo.jandroid.data.widgets.WidgetService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class WidgetRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory, CursorLoadListener {
    /**
     * Taken from the launching intent, 0 when absent; image downloads are queued only for ids
     * above 0.
     */
    public final int appWidgetId;
    public CursorQueryLoader cursorLoader;
    public final int firstItemLayout;
    public final int itemLayout;
    /**
     * ArticleCard entries in cursor order, each row's own article followed by its related ones;
     * filled only in onCursorLoaded and cleared in onDestroy.
     */
    public final ArrayList items;
    public final WidgetService service;
    /**
     * 1 selects the flipper layout for every row; any other value, 2 by default, selects list
     * layouts.
     */
    public int widgetType;

    public WidgetRemoteViewsFactory(WidgetService service, Intent intent) {
        this.service = service;
        this.widgetType = 2;
        this.items = new ArrayList();
        this.appWidgetId = intent != null ? intent.getIntExtra("appWidgetId", 0) : 0;
        this.widgetType = intent != null ? intent.getIntExtra("widget_type", 2) : 2;
        this.itemLayout = (this.widgetType == 1 ? R.layout.widget_item_flipper : R.layout.widget_item_list);
        // In flipper mode the first row shares the common layout; in list mode it gets a distinct
        // first-item layout, which is why getViewTypeCount reports two types.
        this.firstItemLayout = (this.widgetType == 1 ? R.layout.widget_item_flipper : R.layout.widget_first_item_list);
    }

    @Override
    public final void onCursorLoaded(CursorQueryLoader cursorLoader, Cursor data) {
        // An unusable or empty cursor returns before the list is cleared, so the previous rows
        // stay and no change is reported.
        if (data == null || data.isClosed() || !data.moveToFirst()) {
            return;
        }
        ArrayList items = this.items;
        items.clear();
        while (!data.isAfterLast()) {
            HpItem hpItem = HpItem.FACTORY.fromCursor(data);
            // A row may contribute its own article, its related articles, both, or nothing.
            if ((hpItem != null ? hpItem.getArticle() : null) != null) {
                ArticleCard article = hpItem.getArticle();
                items.add(article);
            }
            if ((hpItem != null ? hpItem.getArticles() : null) != null) {
                List<ArticleCard> relatedArticles = hpItem.getArticles();
                for (ArticleCard relatedArticle : relatedArticles) {
                    items.add(relatedArticle);
                }
            }
            data.moveToNext();
        }
        WidgetService widgetService = this.service;
        int widgetId = this.appWidgetId;
        // Image prefetching is skipped when the display mode is 3; the data-changed notice below
        // is sent either way.
        if (AppConfig.displayMode != 3) {
            ArrayList imageUrls = new ArrayList();
            Iterator it = items.iterator();
            int index = 0;
            while (it.hasNext()) {
                Object next = it.next();
                // The counter is bumped before use, so index - 1 is the zero-based position;
                // position 0 gets the first-item dimensions, matching what getViewAt requests.
                index++;
                ArticleCard article = (ArticleCard) next;
                KeyValuePair<Integer, Integer> itemDimensions = getItemDimensions(index - 1);
                String imageUrl = PremiumUtils.buildImageUrl(article.getImage(), false, itemDimensions.key.intValue(), itemDimensions.value.intValue());
                // Articles whose URL comes back null or empty are dropped, so the URL array can be
                // shorter than the item list.
                if (imageUrl != null && imageUrl.length() > 0) {
                    imageUrls.add(imageUrl);
                }
            }
            Context applicationContext = widgetService.getApplicationContext();
            // Work is queued only with an application context, at least one URL and a positive
            // widget id.
            if (applicationContext != null && imageUrls.size() > 0 && widgetId > 0) {
                Object[] array = imageUrls.toArray(new String[0]);
                // The URLs travel through a static field on the worker class; only the widget id
                // goes into the work's input Data.
                WidgetDownloadImageWorker.imageUrls = (String[]) array;
                LinkedHashMap map = new LinkedHashMap();
                map.put("widget_id", widgetId);
                Data inputData = new Data.Builder().putAll(map).build();
                OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(WidgetDownloadImageWorker.class).setInputData(inputData).build();
                WorkManager.getInstance(applicationContext).enqueue(request);
            }
        }
        // Makes the host request the collection's views again, so getViewAt runs against the new
        // list.
        AppWidgetManager.getInstance(widgetService.getApplicationContext()).notifyAppWidgetViewDataChanged(widgetId, R.id.widget_view);
    }

    /**
     * Returns (width, height) in pixels for the layout the position uses. Flipper rows are square,
     * with the flipper height used for both sides, and list rows use the image width and height.
     * The first list row uses the main-item height and 1.5 times the image width, truncated, so
     * 101 px becomes 151.
     */
    public final KeyValuePair<Integer, Integer> getItemDimensions(int position) {
        int height;
        int width;
        int layout = position == 0 ? this.firstItemLayout : this.itemLayout;
        WidgetService widgetService = this.service;
        if (layout == R.layout.widget_item_flipper) {
            width = widgetService.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.widget_flipper_height);
            height = widgetService.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.widget_flipper_height);
        } else if (layout == R.layout.widget_item_list) {
            int dimensionPixelSize = widgetService.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.widget_image_width);
            height = widgetService.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.widget_image_height);
            width = dimensionPixelSize;
        } else if (layout == R.layout.widget_first_item_list) {
            height = widgetService.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.widget_list_main_item_height);
            width = (int) (widgetService.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.widget_image_width) * 1.5f);
        } else {
            height = 0;
            width = 0;
        }
        return new KeyValuePair<>(Integer.valueOf(width), Integer.valueOf(height));
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final int getCount() {
        return this.items.size();
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final long getItemId(int position) {
        ArrayList items = this.items;
        // Positions past the end of the list give id 0 instead of throwing; because hasStableIds
        // returns true, the host keys rows by these article ids.
        return position < items.size() ? ((ArticleCard) items.get(position)).getId() : 0L;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final RemoteViews getLoadingView() {
        // Null lets the host show its default loading view.
        return null;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final RemoteViews getViewAt(int position) {
        // Picks the same layout that getItemDimensions chooses for this position.
        int layout = position == 0 ? this.firstItemLayout : this.itemLayout;
        RemoteViews remoteViews = new RemoteViews("com.obvizo.jandroid", layout);
        ArrayList items = this.items;
        // A position past the end gets the bare layout with nothing bound.
        if (items.size() > position) {
            Object item = items.get(position);
            ArticleCard relatedArticle = (ArticleCard) item;
            // Title and section are treated as HTML and rendered through Html.fromHtml.
            remoteViews.setTextViewText(R.id.title, Html.fromHtml(relatedArticle.getTitle()));
            String section = relatedArticle.getSection();
            WidgetService widgetService = this.service;
            if (section == null || section.length() <= 0) {
                remoteViews.setViewVisibility(R.id.section, View.GONE);
            } else {
                remoteViews.setViewVisibility(R.id.section, View.VISIBLE);
                remoteViews.setTextViewText(R.id.section, Html.fromHtml(relatedArticle.getSection()));
                // The section keeps its layout color on the first row of a type 2 widget; every
                // other row takes the article style's section color.
                if (position != 0 || this.widgetType != 2) {
                    remoteViews.setTextColor(R.id.section, widgetService.getApplicationContext().getColor(relatedArticle.getArticleStyle().getSectionColorId()));
                }
            }
            remoteViews.setInt(R.id.main_view, "setBackgroundColor", widgetService.getApplicationContext().getColor(relatedArticle.getArticleStyle().getBackgroundColorId()));
            KeyValuePair<Integer, Integer> itemDimensions = getItemDimensions(position);
            // The second argument is false only for the first list row and true otherwise; the
            // size matches the slot given by getItemDimensions.
            String imageUrl = PremiumUtils.buildImageUrl(relatedArticle.getImage(), (layout == R.layout.widget_first_item_list ? 0 : 1) != 0, itemDimensions.key.intValue(), itemDimensions.value.intValue());
            // A fixed drawable resource is set first, so the slot shows it whenever no bitmap is
            // bound.
            remoteViews.setImageViewResource(R.id.image, 2131231379);
            if (imageUrl != null && imageUrl.length() > 0) {
                Bitmap bitmap = null;
                try {
                    ImageCacheHolder imageCacheHolder = AppConfig.imageCache;
                    if (imageCacheHolder != null) {
                        ImageRequest request = imageCacheHolder.load(imageUrl);
                        request.fetch();
                        bitmap = request.getBitmap();
                    }
                } catch (Exception ignored) {
                }
                // The image is only shown once it could be loaded; it is then fetched again for display.
                if (bitmap != null) {
                    Bitmap loaded = null;
                    ImageCacheHolder cacheHolder = AppConfig.imageCache;
                    if (cacheHolder != null) {
                        ImageRequest request = cacheHolder.load(imageUrl);
                        request.fetch();
                        loaded = request.getBitmap();
                    }
                    remoteViews.setImageViewBitmap(R.id.image, loaded);
                }
            }
            if (relatedArticle.isVideo()) {
                remoteViews.setViewVisibility(R.id.video, View.VISIBLE);
            } else {
                remoteViews.setViewVisibility(R.id.video, View.GONE);
            }
            // A fill-in intent carries only extras; it is merged into the collection's
            // pending-intent template when the row is clicked.
            Intent intent = new Intent();
            intent.putExtra("new_category_id", ArticleConstants.categoryId);
            intent.putExtra("article_id", relatedArticle.getId());
            ArrayList allArticles = new ArrayList();
            allArticles.addAll(items);
            // Collects the ids of all current items, not just this one, so the click passes the
            // whole list in order.
            ArrayList articleIdList = new ArrayList(ListUtils.sizeOrDefault(allArticles, 10));
            for (Object article : allArticles) {
                articleIdList.add(Long.valueOf(((ArticleCard) article).getId()));
            }
            long[] articleIds = CollectionUtils.toLongArray(articleIdList);
            intent.putExtra("article_ids", articleIds);
            intent.putExtra("is_from_push_deep_link", false);
            intent.putExtra("is_from_widget", true);
            remoteViews.setOnClickFillInIntent(R.id.widget_item, intent);
        }
        return remoteViews;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final int getViewTypeCount() {
        // Two layouts at most: the first-item layout and the common one.
        return 2;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final boolean hasStableIds() {
        return true;
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final void onCreate() {
        Context applicationContext = this.service.getApplicationContext();
        // The category is read from a shared static once, when the factory is created, and this
        // loader keeps that category.
        long categoryId = ArticleConstants.categoryId;
        Uri categoryUri = ArticleUris.forCategory(categoryId);
        // Rows are ordered by the position column, with no projection or selection arguments.
        CursorQueryLoader loader = new CursorQueryLoader(applicationContext, categoryUri, null, null, null, "position");
        this.cursorLoader = loader;
        // Loader id derived from the category, kept within a dedicated range.
        int loaderId = Long.hashCode(categoryId) % 500000 + 1000000;
        // Registration happens only when the loader has no listener; otherwise an error is logged
        // and loading never starts.
        if (loader.listener == null) {
            loader.listener = this;
            // Java % keeps the hash's sign, so ids fall between 500001 and 1499999; category 7
            // gives 7 + 1000000 = 1000007.
            loader.loaderId = loaderId;
            CursorQueryLoader current = this.cursorLoader;
            if (current != null) {
                // Loading starts only after the listener and the id are in place.
                current.startLoading();
            }
            return;
        }
        Logger2.stateError("There is already a listener registered");
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final void onDataSetChanged() {
    }

    @Override // android.widget.RemoteViewsService.RemoteViewsFactory
    public final void onDestroy() {
        // The list is emptied first, so getCount reports 0 even if unregistering fails below.
        this.items.clear();
        CursorQueryLoader cursorLoader = this.cursorLoader;
        if (cursorLoader != null) {
            CursorLoadListener listener = cursorLoader.listener;
            // If no listener is registered, or a different one is, an error is logged and the
            // method returns before the query is stopped.
            if (listener == null) {
                Logger2.stateError("No listener register");
                return;
            }
            if (listener != this) {
                Logger2.argumentError("Attempting to unregister the wrong listener");
                return;
            }
            cursorLoader.listener = null;
        }
        if (cursorLoader != null) {
            cursorLoader.stopQuery();
        }
        // The same loader is then marked as not started and stopped again.
        CursorQueryLoader loader = this.cursorLoader;
        if (loader != null) {
            loader.started = false;
            loader.stopQuery();
        }
    }
}
