/*
 * Handles taps on a favourite button. For a user with an active subscription, or when
 * AppConfig.forcePremium is set, it toggles the tapped view's selected state and schedules
 * background work to save or unsave the item. It then logs an add or delete analytics event with
 * the screen of origin and shows a confirmation if the activity is a MessageHost. Otherwise it
 * logs an "article_saved" event and moves an enclosing MyJaFragment's ViewPager to page 1, or
 * failing that asks a LinkNavigationHost activity to open the favourites deep link.
 */
package tech.talvodor.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.obvizo.article.data.work.MakeFavouriteArticleWorker;
import com.obvizo.jandroid.R;
import androidx.fragment.app.Fragment;

public final class FavouriteClickListener implements View.OnClickListener {

    public final View button;
    public final boolean fromArticle;
    public final long itemId;
    public final Long sourceId;
    public final Activity activity;
    public final Fragment fragment;
    public final String title;

    public FavouriteClickListener(View button, boolean fromArticle, long itemId, Long sourceId, Activity activity, Fragment fragment, String title) {
        super();
        this.button = button;
        this.fromArticle = fromArticle;
        this.itemId = itemId;
        this.sourceId = sourceId;
        this.activity = activity;
        this.fragment = fragment;
        this.title = title;
    }

    @Override
    public void onClick(View view) {
        Account session = AppConfig.currentUser;
        Subscription subscription;
        // A missing session, a missing subscription or an inactive one all fall to the else branch
        // unless forcePremium is on.
        if ((session != null && (subscription = session.getSubscription()) != null && subscription.isActive()) || AppConfig.forcePremium) {
            String s = this.button.getContext().getString(R.string.article_favourite_added);
            ToastStyle toastStyle = ToastStyle.DEFAULT;

            // The toggle comes first, and every later step reads view.isSelected() as the new
            // state: true means adding and false means removing; button is only used for its
            // Context.
            view.setSelected(!view.isSelected());
            if (this.fromArticle) {
                Context context = this.button.getContext();
                // On an article screen, a cached article schedules work for both adding and
                // removing; an uncached one only schedules work when it is being added, so
                // unselecting an uncached article schedules nothing. The last flag is true only
                // for sourceId 3111702L, the id reported below as the "favourites" origin.
                if(ArticleCache.contains(context, this.itemId)){
                    MakeFavouriteArticleWorker.scheduleWork(this.itemId, view.isSelected(), sourceId != null && sourceId == 3111702L);
                }else if(view.isSelected()){
                    CompatHelper.scheduleArticleWork(this.itemId, true, true);
                }
            } else {
                // Outside an article the same flag is also true for sourceId 3111703L; a null
                // sourceId gives false.
                MakeFavouriteArticleWorker.scheduleWork(this.itemId, view.isSelected(), (sourceId != null && sourceId == 3111702L) || (sourceId != null && sourceId == 3111703L));
            }
            // Analytics event
            Bundle firebaseBundle = new Bundle();
            String itemIdStr = String.valueOf(this.itemId);
            firebaseBundle.putString("item_id", itemIdStr);
            firebaseBundle.putString("content_id", itemIdStr);
            firebaseBundle.putString("content_title", this.title);
            String source;
            // Origin precedence: an article screen wins, then sourceId 3111702L as favourites,
            // then 3111706L as search; anything else, including null, is reported as feed.
            if (fromArticle) {
                source = "article";
            } else if (sourceId != null && sourceId == 3111702L) {
                source = "favourites";
            } else if (sourceId != null && sourceId == 3111706L) {
                source = "search";
            } else {
                source = "feed";
            }
            firebaseBundle.putString("origin", source);
            AnalyticsLogger.logEvent(view.isSelected() ? "bookmark_add" : "bookmark_delete", firebaseBundle);

            // The initial text and the DEFAULT style belong to adding; removal switches to the
            // removed text and the DARK style.
            if (!view.isSelected()) {
                s = this.button.getContext().getString(R.string.article_favourite_removed);
                toastStyle = ToastStyle.DARK;
            }
            if (activity instanceof MessageHost) {
                ((MessageHost)activity).showMessage(s, toastStyle);
            }
        }else{
            AnalyticsLogger.logEvent("article_saved", null);
            // Looks for MyJaFragment first as the parent and then as the grandparent of the given
            // fragment; a null fragment skips both checks and goes to the deep link.
            Fragment parentFragment = this.fragment != null ? this.fragment.getParentFragment() : null;
            if(parentFragment instanceof MyJaFragment) {
                Object licenseFragment = this.fragment.getParentFragment();
                ViewPager viewPager = ((MyJaFragment) licenseFragment).viewPager;
                if(viewPager != null){
                    viewPager.setCurrentItem(1);
                }
            } else if((this.fragment != null ? this.fragment.getParentFragment() != null ? this.fragment.getParentFragment().getParentFragment() : null : null) instanceof MyJaFragment) {
                // requireParentFragment cannot fail here, because the condition above only matches
                // when the parent is non-null.
                Object licenseFragment = this.fragment.requireParentFragment().getParentFragment();
                ViewPager viewPager = ((MyJaFragment) licenseFragment).viewPager;
                if(viewPager != null){
                    viewPager.setCurrentItem(1);
                }
            }else{
                // The deep link is the app_schema string followed by this path; if the activity is
                // not a LinkNavigationHost, nothing is opened and only the analytics event has
                // happened.
                String licenseScheme = "://userspace/favorite/";
                if(activity != null && activity instanceof LinkNavigationHost){
                    ((LinkNavigationHost)activity).openDeepLink(this.activity.getString(R.string.app_schema) + licenseScheme, false);
                }
            }
        }
    }
}
