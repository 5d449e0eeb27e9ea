/*
 * Opens the article reader when an article card is tapped, in one of three ways picked by the type
 * byte. Each way casts host and payload to the types it expects and logs an analytics event with
 * the tapped card's stat bundle. It then builds an intent for ArticlesActivity carrying an id
 * list, the tapped id, a category id and a push deep link flag. The activity is started only when
 * the fragment still has one.
 */
package tech.talvodor.core;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obvizo.article.ui.activities.ArticlesActivity;

import java.util.List;

public final class ArticleClickListener implements View.OnClickListener {
   /**
    * Picks the onClick branch: 0 for a MyCategoriesFragment list, 2 for a HomeItemsFragment card,
    * any other value for a SearchFragment result; it also fixes what host and payload must be.
    */
   public final byte type;
   public final Object host;
   /**
    * Index into the host's item list; kind 2 never reads it.
    */
   public final int position;
   public final Object payload;

   public  ArticleClickListener(final Object host, final int position, final Object payload, final byte type) {
      this.type = type;
      this.host = host;
      this.position = position;
      this.payload = payload;
   }

   /** A card of a home list (kind 2). */
   public  ArticleClickListener(final Object host, final Object payload, final int position) {
      this(host, position, payload, (byte)2);
   }

   @Override
   public final void onClick(final View view) {
      final byte type = this.type;
      final Object payload = this.payload;
      final int position = this.position;
      final Object host = this.host;
      switch (type) {
         default: {
            final SearchFragment fragment = (SearchFragment)host;
            final ArticleCard article = (ArticleCard)payload;
            String event;
            // The event name depends on whether the search entry at this position is flagged
            // mostRead, so position must be a valid index into fragment.items.
            if (fragment.items.get(position).mostRead) {
               event = "search_most_read_item_tap";
            }
            else {
               event = "article_list_tap";
            }
            AnalyticsLogger.logEvent(event, article.toStatBundle());
            final Context activity = fragment.getActivity();
            final Long id = article.getId();
            final Long[] array = { article.getId() };
            // A search tap hands the reader a one-element id list holding only the tapped article;
            // unboxing here throws NullPointerException if the card has no id.
            final long[] ids = { array[0] };
            final Intent intent = new Intent(activity, ArticlesActivity.class);
            intent.putExtra("article_ids", ids);
            intent.putExtra("article_id", id);
            intent.putExtra("new_category_id", 3111706L);
            intent.putExtra("is_from_push_deep_link", true);
            // Without an attached activity the intent is dropped and nothing opens.
            if (activity != null) {
               activity.startActivity(intent);
               return;
            }
            break;
         }
         case 0: {
            final HpItem hpItem = (HpItem)host;
            final MyCategoriesFragment fragment = (MyCategoriesFragment)payload;
            final List<ArticleCard> items = hpItem.getItems();
            AnalyticsLogger.logEvent("article_list_tap", items.get(position).toStatBundle());
            final Context activity2 = fragment.getActivity();
            final List<ArticleCard> items2 = hpItem.getItems();
            final Long id2 = items2.get(position).getId();
            // The id list comes from the fragment's collectArticleIds, while the tapped id is read
            // from the HpItem's items at position, so position must be valid in that list.
            final long[] collectArticleIds = fragment.collectArticleIds();
            final Intent intent2 = new Intent(activity2, ArticlesActivity.class);
            intent2.putExtra("article_ids", collectArticleIds);
            intent2.putExtra("article_id", id2);
            // This kind always passes category 0 and a false deep link flag.
            intent2.putExtra("new_category_id", 0L);
            intent2.putExtra("is_from_push_deep_link", false);
            if (activity2 != null) {
               activity2.startActivity(intent2);
               return;
            }
            break;
         }
         case 2: {
            // A card of a home list opens among every article of the list.
            final HomeItemsFragment fragment = (HomeItemsFragment)host;
            final ArticleCard article = (ArticleCard)payload;
            AnalyticsLogger.logEvent("article_list_tap", article.toStatBundle());
            // Ids are gathered in item order, each item's single article before its article list;
            // items A with article 5 and B with articles 7 and 8 give 5, 7, 8. An item may add
            // one, several or none.
            final java.util.ArrayList<Long> listIds = new java.util.ArrayList<>();
            for (final HpItem item : fragment.items) {
               if (item.getArticle() != null) {
                  listIds.add(item.getArticle().getId());
               }
               if (item.getArticles() != null) {
                  for (final ArticleCard card : item.getArticles()) {
                     listIds.add(card.getId());
                  }
               }
            }
            // Copies into a primitive long[], the same extra type the other kinds put under
            // article_ids.
            final long[] ids = new long[listIds.size()];
            for (int i = 0; i < ids.length; i++) {
               ids[i] = listIds.get(i);
            }
            final Context activity3 = fragment.getActivity();
            final Intent intent3 = new Intent(activity3, ArticlesActivity.class);
            intent3.putExtra("article_ids", ids);
            intent3.putExtra("article_id", article.getId());
            // Unlike the other kinds, the category comes from the fragment itself.
            intent3.putExtra("new_category_id", fragment.categoryId);
            intent3.putExtra("is_from_push_deep_link", false);
            if (activity3 != null) {
               activity3.startActivity(intent3);
            }
            break;
         }
      }
   }
}
