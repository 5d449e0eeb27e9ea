/*
 * Shows one category's feed of home items. A cursor loader keyed by the category id reads rows
 * into the items list. onLoadFinished then drops cards the user should not see, strips or inserts
 * ad rows, appends status rows and switches between list, placeholder and error layouts before
 * notifying the adapter. Lifecycle callbacks do the rest: onCreateView and onActivityCreated wire
 * the refresh control, list and loader and queue background work; onStart and onStop register the
 * broadcast receiver, toggle the placeholder shimmer and resume or pause ad listeners;
 * onDestroyView tears down the adapter and every ad view. Subscription and free-access state in
 * AppConfig decide what is hidden and whether ads are requested, and several category ids get
 * branches of their own.
 */
package tech.talvodor.core;

import com.obvizo.article.data.model.enums.DeepLinkType;
import android.content.ContentResolver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.obvizo.article.data.model.enums.HpItemType;
import com.obvizo.article.data.work.BuildFavouriteHpWorker;
import com.obvizo.article.data.work.BuildLastArticlesHpWorker;
import com.obvizo.article.data.work.ServerFavouritesSynchronizationWorker;
import com.obvizo.jandroid.R;
import com.obvizo.jandroid.ui.activities.MainActivity;
import com.obvizo.ads.data.enums.BannerType;
import com.obvizo.ads.ui.BannerAd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.CursorLoader;
import androidx.core.view.ViewCompat;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

public final class HomeItemsFragment extends BaseFragment implements ArticleLoaderCallbacks, ArticleListener {
    public static final Integer[] articleIds = {R.id.article_1, R.id.article_2};
    public HomeItemAdapter adapter;
    /**
     * Set once native and banner ads have been created for the current view, so later cursor
     * updates reuse them; onActivityCreated and onDestroyView put it back to false.
     */
    public boolean adsRequested;
    /**
     * Drives almost every decision in this class: the loader id and content URI, which rows are
     * filtered, which ad units are used, the title, and which background work is queued.
     * restoreState sets it to 0 when the bundle is null.
     */
    public long categoryId;
    /**
     * Passed to SectionWorkScheduler on pull-to-refresh and in onActivityCreated.
     */
    public String contentType;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Rebuilt from scratch on every accepted load. After filtering it may also hold inserted AD
     * rows and a trailing LOADING or MODIFY row.
     */
    public final ArrayList<HpItem> items = new ArrayList<>();
    /**
     * When false, onCreateView adds a window-insets listener to the list. When true inside a
     * MainActivity, onResume skips the title update while a top fragment is shown.
     */
    public boolean isMainFragment = true;
    public int pageIndex = 1;
    /**
     * Starts true. While it is true, a non-empty load for most categories appends a LOADING row.
     * It is cleared when the first row carries the headline flag, or when a pending reload leaves
     * the article count unchanged.
     */
    public boolean showLoading = true;
    /**
     * Set when the first loaded row carries the headline flag, and nothing in this class clears
     * it. It changes how ad rows are handled, which ad units are chosen and whether native ads get
     * a border.
     */
    public boolean hasTagsSlider;
    /**
     * Limits the "articles_page_opened" event to one log per fragment instance.
     */
    public boolean pageOpenedTracked;
    /**
     * Registered in onStart and unregistered in onStop, so broadcasts reach it only while the
     * fragment is started.
     */
    public final DispatchReceiver broadcastReceiver = new DispatchReceiver(this, (byte) 10);
    /**
     * Holds listeners that onStart resumes and onStop pauses. Native ads are bound to it, and
     * onDestroyView releases it.
     */
    public final ScreenAdRegistry listenerHolder = new ScreenAdRegistry((byte) 0);
    /**
     * Both ad lists are filled in onLoadFinished and emptied in onDestroyView. Each refill first
     * destroys the views already held.
     */
    public final ArrayList<BannerAd> bannerAds = new ArrayList<>();
    public final ArrayList<CombinedAdView> nativeAds = new ArrayList<>();
    public final Handler handler = new Handler();
    /**
     * hideHeadContent and onDestroyView remove this runnable from the handler, so a pending run
     * cannot fire after the head content is hidden or the view is gone.
     */
    public final FragmentRunnable hideHeadRunnable = new FragmentRunnable(this, (byte) 2);
    /**
     * Cleared at the end of each accepted load. While it is set, a load that leaves the article
     * count unchanged turns showLoading off.
     */
    public boolean reloadPending;
    // True between onStart and onStop; the placeholder's shimmer runs only then.
    public boolean isPageVisible;

    static {
        // Makes sure the item type companion is initialised together with this class.
        HpItemType.Companion companion = HpItemType.Companion;
    }

    /**
     * Maps the category id into a fixed band of loader ids, so onCreateLoader and onLoadFinished
     * can recognise their own loader. Example: 3111702 hashes to 3111702; adding 3276 gives
     * 3114978, modulo 500000 gives 114978, and adding 1000000 gives 1114978. A negative sum leaves
     * a remainder in (-500000, 0], so results range from 500001 to 1499999. Different categories
     * can map to the same id.
     */
    public final int getLoaderId() {
        return ((Long.hashCode(categoryId) + 3276) % 500000) + 1000000;
    }

    /**
     * Counts articles across the items: one for each item with a single article, plus the size of
     * each non-empty article collection, so one item can add to both. Example: an item with one
     * article and another holding three articles give 4. It returns null rather than 0, which lets
     * onLoadFinished tell "no earlier articles" apart from a real count.
     */
    public final Integer getItemCount() {
        int readable = 0;
        Iterator<HpItem> it = items.iterator();
        while (it.hasNext()) {
            HpItem hpItem = it.next();
            if (hpItem.getArticle() != null) {
                readable++;
            }
            Collection articles = hpItem.getArticles();
            if (articles != null && !articles.isEmpty()) {
                readable += hpItem.getArticles().size();
            }
        }
        return readable == 0 ? null : readable;
    }

    /**
     * Starts the placeholder shimmer only when the page is started and the placeholder view is
     * visible. In every other case, including a missing view or placeholder, it stops the shimmer.
     * onStart, onStop and the end of onLoadFinished call it after changing the state it checks.
     */
    public final void updatePlaceholder() {
        if (isPageVisible) {
            View view = getView();
            View placeholder;
            Integer visibility;
            if (view != null && (placeholder = view.findViewById(R.id.hp_placeholder)) != null) {
                visibility = placeholder.getVisibility();
            } else {
                visibility = null;
            }
            // 0 is View.VISIBLE; GONE or INVISIBLE falls through to stopping the shimmer.
            if (visibility != null && visibility == 0) {
                View view2 = getView();
                if (view2 != null) {
                    ShimmerFrameLayout shimmer = view2.findViewById(R.id.hp_placeholder);
                    if (shimmer != null) {
                        shimmer.startShimmer();
                        return;
                    }
                }
                return;
            }
        }
        View view3 = getView();
        if (view3 != null) {
            ShimmerFrameLayout shimmer = view3.findViewById(R.id.hp_placeholder);
            if (shimmer != null) {
                shimmer.stopShimmer();
            }
        }
    }

    /**
     * Hides the new-head-content background at once and removes any pending hideHeadRunnable, so a
     * delayed run does not fire later. onStop calls this method.
     */
    public final void hideHeadContent() {
        View view = getView();
        if (view != null) {
            View findViewById = view.findViewById(R.id.new_head_content_background);
            if (findViewById != null) {
                findViewById.setVisibility(View.GONE);
            }
        }
        handler.removeCallbacks(hideHeadRunnable);
    }

    /**
     * A null card leaves the view untouched. Otherwise the card is bound with this fragment's
     * category and tags-slider flag, the user's text size is applied, and a click listener
     * carrying the card and its list position is installed.
     */
    public final void setupArticleItem(View view, ArticleCard article2, int pos) {
        if (article2 != null) {
            ItemCardBinder.bindItem(getActivity(), this, view, article2, false, categoryId, hasTagsSlider);
            TextSizeApplier.applyTextSize(view);
            view.findViewById(R.id.clickable).setOnClickListener(new ArticleClickListener(this, article2, pos));
        }
    }

    /**
     * Smoothly scrolls the list back to its first row, and does nothing when the view or list is
     * absent.
     */
    public final void scrollToTop() {
        View view = getView();
        if (view != null) {
            RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
            if (recyclerView != null) {
                recyclerView.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * Points the audio onboarding at the text-to-speech button inside the headline. It goes ahead
     * only when that button is visible, the host is a MainActivity and the button's top is below
     * the screen's top edge. The button's bottom centre is then used as the target.
     */
    public final void showAudioOnboarding() {
        View view = getView();
        String noUserId = null;
        View headline;
        View playButton;
        if (view != null && (headline = view.findViewById(R.id.headline_new)) != null) {
            playButton = headline.findViewById(R.id.item_play_tts);
        } else {
            playButton = null;
        }
        if (playButton != null && playButton.getVisibility() == View.VISIBLE) {
            FragmentActivity activity = getActivity();
            if (activity == null ? true : activity instanceof MainActivity) {
                int[] location = new int[2];
                playButton.getLocationOnScreen(location);
                // A top of 0 or less means the button is off screen or not yet laid out, so
                // nothing is shown.
                if (location[1] > 0) {
                    int left = location[0];
                    int centerX = playButton.getWidth() / 2 + left;
                    int top = location[1];
                    int bottom = playButton.getHeight() + top;
                    // Example: a 40 by 40 button whose top-left is at (100, 500) gives the point
                    // (120, 540).
                    Point point = new Point(centerX, bottom);
                    if (ArticleConstants.audioTourEnabled) {
                        MainActivity host = (MainActivity) getActivity();
                        if (host != null) {
                            MainActivity mainActivity = host;
                            if (ArticleConstants.audioTourEnabled) {
                                // The analytics event is logged at most once per activity
                                // instance, but the positioning below runs on every call.
                                if (!mainActivity.audioHighlightShown) {
                                    mainActivity.audioHighlightShown = true;
                                    Bundle bundle = new Bundle();
                                    Account account = AppConfig.currentAccount;
                                    if (account != null) {
                                        String userId = account.getUserId();
                                        // The user id goes into the event only when the account
                                        // has a non-empty one.
                                        if (userId != null && userId.length() > 0) {
                                            Account currentAccount = AppConfig.currentAccount;
                                            bundle.putString("user_id",
                                                    currentAccount != null ? currentAccount.getUserId() : noUserId);
                                        }
                                    }
                                    bundle.putString("app_version", "8.5.2");
                                    AnalyticsLogger.logEvent("audio_feature_tour_displayed", bundle);
                                }
                                int[] mainLocation = new int[2];
                                View mainView = mainActivity.findViewById(R.id.main_view);
                                mainView.getLocationInWindow(mainLocation);
                                int width = mainActivity.findViewById(R.id.onboarding_special_audio_anchor).getWidth();
                                int height = mainActivity.findViewById(R.id.onboarding_special_audio_inner).getHeight();
                                // Centres the anchor horizontally on the target and places the
                                // bubble so its bottom meets the target, measured from the top of
                                // main_view, then shifts it down by half the item padding.
                                // Example: point (120, 540), anchor width 60, bubble height 200,
                                // main_view top 80 and padding 8 give anchorX 90 and anchorY 540 -
                                // 200 - 80 + 8 = 268.
                                int anchorX = point.x - width / 2;
                                int bubbleTop = point.y - height - mainLocation[1];
                                int anchorY = mainActivity.getResources().getDimensionPixelSize(R.dimen.half_items_padding) + bubbleTop;
                                Point anchorPoint = new Point(anchorX, anchorY);
                                Point lastPoint = mainActivity.lastOnboardingPoint;
                                // A repeat call with the same anchor position changes nothing, so
                                // the fade-in animations are not restarted each time the method
                                // runs.
                                if (lastPoint == null || !lastPoint.equals(anchorPoint)) {
                                    mainActivity.findViewById(R.id.onboarding_pop_up_full_layout).setVisibility(View.VISIBLE);
                                    mainActivity.findViewById(R.id.onboarding_special_audio).setVisibility(View.VISIBLE);
                                    mainActivity.lastOnboardingPoint = anchorPoint;
                                    ViewGroup.LayoutParams layoutParams = mainActivity.findViewById(R.id.onboarding_special_audio_anchor)
                                            .getLayoutParams();
                                    ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = anchorX;
                                    mainActivity.findViewById(R.id.onboarding_special_audio_anchor).requestLayout();
                                    ViewGroup.LayoutParams layoutParams2 = mainActivity.findViewById(R.id.onboarding_special_audio_inner)
                                            .getLayoutParams();
                                    ((ViewGroup.MarginLayoutParams) layoutParams2).topMargin = anchorY;
                                    mainActivity.findViewById(R.id.onboarding_special_audio_inner).requestLayout();
                                    Animation highlightAnimation = AnimationUtils.loadAnimation(mainActivity,
                                            R.anim.fade_in_animation_faster);
                                    mainActivity.findViewById(R.id.onboarding_special_audio_highlight)
                                            .startAnimation(highlightAnimation);
                                    Animation loadAnimation = AnimationUtils.loadAnimation(mainActivity,
                                            R.anim.fade_in_animation_faster_small_delay);
                                    mainActivity.findViewById(R.id.onboarding_special_audio_bubble).startAnimation(loadAnimation);
                                    mainActivity.findViewById(R.id.onboarding_special_audio_bubble_arrow).startAnimation(loadAnimation);
                                    mainActivity.findViewById(R.id.onboarding_special_audio_next_clickable)
                                            .setOnClickListener(new OnboardingNextListener(mainActivity, (byte) 2));
                                    return;
                                }
                            }
                        }
                    } else {
                        // With the audio tour off, the host's general onboarding is asked for step
                        // 2 at the same point.
                        MainActivity host = (MainActivity) getActivity();
                        if (host != null) {
                            host.showOnboardingStep(2, point);
                        }
                    }
                }
            }
        }
    }

    /**
     * Turns each cursor result into the list the adapter shows. It reads the rows, drops cards the
     * user should not see, strips or inserts ads and requests ad views once. It then appends
     * status rows and picks the list, placeholder or error layout, and finally notifies the
     * adapter. Results from other loaders and null or closed cursors are ignored, so nothing
     * changes for them.
     */
    @Override
    public final void onLoadFinished(CursorLoader cursorLoader, Object data) {
        Cursor cursor = (Cursor) data;
        if (cursorLoader.getId() == getLoaderId() && cursor != null && !cursor.isClosed()) {
            SwipeRefreshLayout swipeRefreshLayout = refreshLayout;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            }
            // Taken before the list is cleared, so the old article count can be compared with the
            // new one further down.
            Integer itemCount = getItemCount();
            ArrayList<HpItem> items = this.items;
            // The list is cleared even when no rows are read, so a blocked or empty result always
            // ends in the empty-state branch.
            items.clear();
            readItems:
            {
                if (cursor.moveToFirst()) {
                    // For this category, a user with no active subscription and no free access
                    // gets no rows at all. That leads to the premium block in the empty branch
                    // below.
                    if (this.categoryId == 3111702L) {
                        Account account = AppConfig.currentAccount;
                        Subscription subscription;
                        if ((account == null || (subscription = account.getSubscription()) == null || !subscription.isActive())
                                && !AppConfig.freeAccess) {
                            break readItems;
                        }
                    }
                    int position = 0;
                    while (!cursor.isAfterLast()) {
                        // Rows the factory cannot build are skipped but still advance the
                        // position. If the first row cannot be built, no later row gets the
                        // first-row checks.
                        HpItem hpItem = HpItem.FACTORY.fromCursor(cursor);
                        if (hpItem != null) {
                            if (position == 0) {
                                // Only the first row is checked for the headline flag; finding it
                                // sets hasTagsSlider and turns off the loading row.
                                if (StringUtils.areEqual(hpItem.getHeadlineFlag(), Boolean.TRUE)) {
                                    showLoading = false;
                                    hasTagsSlider = true;
                                }
                                // Under a parent that hosts a tags slider, a leading TAGS_SLIDER
                                // row is handed to the parent and kept out of the list. Any other
                                // first row clears the parent's tags and is shown as usual.
                                if (getParentFragment() != null && getParentFragment() instanceof TagsSliderHost) {
                                    if (hpItem.getType() == HpItemType.TAGS_SLIDER) {
                                        TagsSliderHost sliderHost = (TagsSliderHost) getParentFragment();
                                        HpItemOptions options = hpItem.getOptions();
                                        sliderHost.setTags(options != null ? options.getTags() : null);
                                    } else {
                                        ((TagsSliderHost) getParentFragment()).setTags(null);
                                        items.add(hpItem);
                                    }
                                } else {
                                    items.add(hpItem);
                                }
                            } else {
                                items.add(hpItem);
                            }
                        }
                        cursor.moveToNext();
                        position++;
                    }
                }
            }
            // Indices of cards to drop are collected in ascending order while iterating, then
            // removed afterwards so the iterator is not disturbed. An item has a single type, so
            // each index is added at most once.
            ArrayList removedPositions = new ArrayList<>();
            Iterator<HpItem> iterator = items.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                int nextIndex = index + 1;
                HpItem hpItem = iterator.next();
                if (hpItem.getType() == HpItemType.RATE_ME) {
                    Context context = requireContext();
                    HpItemOptions options = hpItem.getOptions();
                    RateMeConfig rateMeConfig = options != null ? options.getRateMeConfig() : null;
                    if (context != null) {
                        SharedPreferences preferences = context.getSharedPreferences("com.obvizo.jandroid.data", 0);
                        // A stored last-used version equal to 26111313 hides the rate-me card and
                        // also deletes its stored display history.
                        boolean showVersion = preferences.getInt("com.obvizo.jandroid.data.last_used_version", 0) != 26111313;
                        if (!showVersion) {
                            preferences.edit().remove("com.obvizo.jandroid.data.rate_me_activity").apply();
                        }
                        // The card is also dropped when it has no config, or a display limit or
                        // period of zero or less.
                        if (showVersion && rateMeConfig != null && rateMeConfig.getMaxDisplays() > 0
                                && rateMeConfig.getPeriodDays() > 0) {
                            Set<String> rateMeActivity = context.getApplicationContext()
                                    .getSharedPreferences("com.obvizo.jandroid.data", 0)
                                    .getStringSet("com.obvizo.jandroid.data.rate_me_activity", new HashSet<>());
                            // Counts stored timestamps newer than the start of the period; entries
                            // that do not parse as numbers are skipped. Example: period 7 days,
                            // max 3 and two timestamps within the last week give a count of 2.
                            // That is below 3, so this index is queued for removal.
                            long mills = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(rateMeConfig.getPeriodDays());
                            int count = 0;
                            if (rateMeActivity != null) {
                                for (String timestamp : rateMeActivity) {
                                    try {
                                        if (Long.parseLong(timestamp) > mills) {
                                            count++;
                                        }
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                            if (count < rateMeConfig.getMaxDisplays()) {
                                removedPositions.add(Integer.valueOf(index));
                            }
                        } else {
                            removedPositions.add(Integer.valueOf(index));
                        }
                    } else {
                        removedPositions.add(Integer.valueOf(index));
                    }
                }
                if (hpItem.getType() == HpItemType.CTA_CARD) {
                    HpItemOptions options = hpItem.getOptions();
                    if (options != null) {
                        CtaButton ctaButton = options.getCtaButton();
                        if (ctaButton != null) {
                            String url = ctaButton.getUrl();
                            if (url != null && url.length() > 0) {
                                DeepLinkTarget resolveUrlTarget = ContentHelper.resolveUrlTarget(getContext(),
                                        hpItem.getOptions().getCtaButton().getUrl());
                                // Only call-to-action cards whose URL resolves to the
                                // MY_JA_SELECTION deep link are checked further.
                                if ((resolveUrlTarget != null ? resolveUrlTarget.getDeepLinkType() : null)
                                        == DeepLinkType.MY_JA_SELECTION) {
                                    Context context = getContext();
                                    Cursor selectionCursor = null;
                                    boolean hasSelection;
                                    try {
                                        // Looks for any category whose user position and list
                                        // position are both above 0; only whether a first row
                                        // exists matters.
                                        String[] selectionArgs = {"0", "0"};
                                        if (context != null) {
                                            ContentResolver contentResolver = context.getContentResolver();
                                            if (contentResolver != null) {
                                                selectionCursor = contentResolver.query(CategoryUris.contentUri,
                                                        new String[]{"_id"},
                                                        "my_categories_user_position > ? AND my_categories_list_position > ?",
                                                        selectionArgs, "my_categories_user_position");
                                            }
                                        }
                                        // A failing query is reported to the crash reporter's
                                        // worker queue and counts as no selection. The finally
                                        // block closes the cursor in both cases.
                                        hasSelection = selectionCursor != null && !selectionCursor.isClosed()
                                                && selectionCursor.moveToFirst();
                                    } catch (Exception e) {
                                        CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance()
                                                .get(CrashlyticsComponent.class);
                                        if (crashlytics == null) {
                                            throw new NullPointerException("FirebaseCrashlytics component is not present.");
                                        }
                                        CrashReporterCore core = crashlytics.core;
                                        ((WorkerQueue) core.workers.common).submit(new ExceptionLog(core, e));
                                        hasSelection = false;
                                    } finally {
                                        if (selectionCursor != null) {
                                            selectionCursor.close();
                                        }
                                    }
                                    // The card is dropped only for users who have a selection and
                                    // an active subscription.
                                    if (hasSelection) {
                                        Account account = AppConfig.currentAccount;
                                        if (account != null) {
                                            Subscription subscription = account.getSubscription();
                                            if (subscription != null && subscription.isActive()) {
                                                removedPositions.add(Integer.valueOf(index));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (hpItem.getType() == HpItemType.NEWSLETTER_CARD) {
                    // The newsletter card needs an account and a newsletter from selectNewsletter.
                    // With both present, it stays only while the configured newsletter version is
                    // between 0 and 26111313 inclusive.
                    if (AppConfig.currentAccount != null && ContentHelper.selectNewsletter(null) != null) {
                        int newsletterVersion = AppConfig.settings.getNewsletterVersion();
                        if (newsletterVersion < 0 || newsletterVersion > 26111313) {
                            removedPositions.add(Integer.valueOf(index));
                        }
                    } else {
                        removedPositions.add(Integer.valueOf(index));
                    }
                }
                index = nextIndex;
            }
            // Removed from the end so the remaining positions stay valid.
            for (Number position : (List<Number>) CollectionUtils.reversed(removedPositions)) {
                // Example: queued indices 1 and 4 are removed as 4 first, then 1, so each deletes
                // the row it was recorded for.
                items.remove(position.intValue());
            }
            boolean showAds;
            // With a tags slider, the loaded rows decide where ads go. An ad-free user has every
            // AD and BANNER_AD row removed; other users keep those rows and ad views are requested
            // for them.
            if (hasTagsSlider) {
                Account account = AppConfig.currentAccount;
                Subscription subscription;
                int adFreeVersion;
                // Ad-free means an active subscription or free access, together with an ad-free
                // version between 0 and 26111313 inclusive. The branch without a tags slider uses
                // the same test.
                if ((account != null && (subscription = account.getSubscription()) != null && subscription.isActive()
                        || AppConfig.freeAccess) && (adFreeVersion = AppConfig.settings.getAdFreeVersion()) >= 0
                        && adFreeVersion <= 26111313) {
                    // Compacts the list in place: kept rows are copied forward over removed ones,
                    // then the leftover tail is cut off. Example: [A, AD, B, BANNER_AD, C] becomes
                    // [A, B, C, BANNER_AD, C] with kept at 3; indices 4 and 3 are then removed,
                    // leaving [A, B, C].
                    int lastIndex = items.size() - 1;
                    int kept;
                    if (lastIndex >= 0) {
                        int current = 0;
                        kept = 0;
                        while (true) {
                            HpItem hpItem = items.get(current);
                            if (hpItem.getType() != HpItemType.BANNER_AD && hpItem.getType() != HpItemType.AD) {
                                if (kept != current) {
                                    items.set(kept, hpItem);
                                }
                                kept++;
                            }
                            if (current == lastIndex) {
                                break;
                            }
                            current++;
                        }
                    } else {
                        kept = 0;
                    }
                    // The tail is removed from the last index down to kept, so each removal leaves
                    // the lower indices in place.
                    if (kept < items.size()) {
                        int last = items.size() - 1;
                        if (kept <= last) {
                            while (true) {
                                items.remove(last);
                                if (last == kept) {
                                    break;
                                }
                                last--;
                            }
                        }
                    }
                    showAds = false;
                } else {
                    // Non-subscribers on a tags-slider page always request ad views, even when the
                    // loaded rows hold no ad rows.
                    showAds = true;
                }
            } else {
                Account account = AppConfig.currentAccount;
                Subscription subscription;
                int adFreeVersion;
                if ((account != null && (subscription = account.getSubscription()) != null && subscription.isActive()
                        || AppConfig.freeAccess) && (adFreeVersion = AppConfig.settings.getAdFreeVersion()) >= 0
                        && adFreeVersion <= 26111313) {
                    showAds = false;
                } else {
                    // An ad slot after every four items.
                    int adPosition = 4;
                    showAds = false;
                    int adIndex = 0;
                    // Inserts while the list is longer than the target index, and each step moves
                    // five places on to account for the row just added. Example: 10 rows get ads
                    // at 4 and 9 (sizes 11, then 12) and stop when 14 exceeds 12. Exactly 4 rows
                    // get none, which leaves showAds false.
                    while (items.size() > adPosition) {
                        items.add(adPosition,
                                new HpItem(HpItemType.AD, null, null,
                                        new HpItemOptions(null, Integer.valueOf(adIndex % 3), null, null, null, null, false,
                                                null, null, null, 0, null, null, 16379)));
                        adPosition += 5;
                        adIndex++;
                        showAds = true;
                    }
                }
            }
            // Ad views are built once per view. Later loads keep the same views until
            // onDestroyView or onActivityCreated resets adsRequested.
            if (showAds && !adsRequested) {
                adsRequested = true;
                int pageKind;
                // The page kind picks the ad units. Kind 1 is a tags-slider page of category
                // 3111696 and uses the homepage units. Kind 2 is any other tags-slider page and
                // uses the rubrique units numbered by slot. Kind 3 is a page without a tags slider
                // and uses one sous-rubrique unit for all three slots.
                if (!hasTagsSlider) {
                    pageKind = 3;
                } else if (this.categoryId == 3111696L) {
                    pageKind = 1;
                } else {
                    pageKind = 2;
                }
                ArrayList<CombinedAdView> nativeAds = this.nativeAds;
                if (!nativeAds.isEmpty()) {
                    Iterator<CombinedAdView> adIterator = nativeAds.iterator();
                    while (adIterator.hasNext()) {
                        CombinedAdView adView = adIterator.next();
                        // A native view still attached to a parent is detached before it is
                        // destroyed.
                        if (adView.getParent() != null) {
                            ViewParent parent = adView.getParent();
                            ((ViewGroup) parent).removeView(adView);
                        }
                        adView.destroy();
                    }
                }
                nativeAds.clear();
                // Three native views are created, one per slot, and the border is drawn only on
                // pages without a tags slider.
                for (int slot = 0; slot < 3; slot++) {
                    CombinedAdView adView = new CombinedAdView(Objects.requireNonNull(requireContext()));
                    BannerType size = BannerType.SMALL_BANNER;
                    boolean showBorder = !hasTagsSlider;
                    adView.bind(this, size, null, this.listenerHolder, false, showBorder);
                    String adUnitId = pageKind != 1
                            ? pageKind != 3
                            ? slot != 1
                            ? slot != 2 ? "/00000000/mobile-app/rubrique-native-1"
                            : "/00000000/mobile-app/rubrique-native-3"
                            : "/00000000/mobile-app/rubrique-native-2"
                            : "/00000000/mobile-app/sous-rubrique-native"
                            : slot != 1
                            ? slot != 2 ? "/00000000/mobile-app/homepage-native-1"
                            : "/00000000/mobile-app/homepage-native-3"
                            : "/00000000/mobile-app/homepage-native-2";
                    FragmentActivity activity = getActivity();
                    // The unit, empty keywords and host activity are set on the view before loadAd
                    // runs.
                    adView.adUnit = adUnitId;
                    adView.keywords = null;
                    adView.activity = activity;
                    adView.loadAd();
                    nativeAds.add(adView);
                }
                ArrayList<BannerAd> bannerAds = this.bannerAds;
                int bannerCount = bannerAds.size();
                int bannerIndex = 0;
                while (bannerIndex < bannerCount) {
                    BannerAd bannerAdView = bannerAds.get(bannerIndex);
                    bannerIndex++;
                    bannerAdView.destroy();
                }
                bannerAds.clear();
                // Two banners are created; page kind 1 uses the homepage banner unit and every
                // other kind the rubrique unit.
                for (int slot = 0; slot < 2; slot++) {
                    BannerAd bannerAdView = new BannerAd(Objects.requireNonNull(requireContext()));
                    bannerAdView.setup(this, BannerType.SMALL_BANNER, null);
                    bannerAdView.loadAd(pageKind == 1 ? "/00000000/mobile-app/homepage-banner"
                            : "/00000000/mobile-app/rubrique-banner", null);
                    bannerAds.add(bannerAdView);
                }
            }
            // When a pending reload ends with the same non-null article count as before, the
            // loading row is turned off. The new count is taken from the list after filtering and
            // ad handling.
            if (this.reloadPending && itemCount != null && StringUtils.areEqual(getItemCount(), itemCount)) {
                showLoading = false;
            }
            int size = items.size();
            long id = this.categoryId;
            updateViews:
            {
                if (size > 0) {
                    // These categories never get a loading row. The others append one at the end
                    // unless their first row has the headline flag.
                    if (id != 3111712L && id != 3111702L && id != 3111706L && id != 3111705L && id != 3111704L
                            && id != 3111714L && id != 3111703L && showLoading) {
                        if (StringUtils.areEqual(items.get(0).getHeadlineFlag(), Boolean.TRUE)) {
                            showLoading = false;
                        } else {
                            items.add(new HpItem(HpItemType.LOADING, null, null, null));
                        }
                    }
                    View view = getView();
                    if (view != null) {
                        View placeholder = view.findViewById(R.id.hp_placeholder);
                        if (placeholder != null) {
                            // Any rows at all hide both the placeholder and the error layout.
                            placeholder.setVisibility(View.GONE);
                        }
                    }
                    View view2 = getView();
                    if (view2 != null) {
                        View errorLayout = view2.findViewById(R.id.hp_error_layout);
                        if (errorLayout != null) {
                            errorLayout.setVisibility(View.GONE);
                        }
                    }
                    long currentId = this.categoryId;
                    // Categories 3111705 and 3111704 get a MODIFY row appended at the end.
                    if (currentId == 3111705L || currentId == 3111704L) {
                        items.add(new HpItem(HpItemType.MODIFY, null, null, null));
                    }
                    // Logged once per fragment, the first time this category shows rows.
                    if (this.categoryId == 3111712L && !pageOpenedTracked) {
                        pageOpenedTracked = true;
                        AnalyticsLogger.logEvent("articles_page_opened", null);
                    }
                } else {
                    showPlaceholder:
                    {
                        // An empty category 3111702 keeps the placeholder only when local
                        // favourites exist for a user with access. Otherwise it shows the
                        // favourites error and, for users without access, the premium block.
                        if (id == 3111702L && getContext() != null) {
                            if (HomeDatabase.hasFavourites(requireContext())) {
                                Account account = AppConfig.currentAccount;
                                if (account != null) {
                                    Subscription subscription = account.getSubscription();
                                    if (subscription != null && subscription.isActive()) {
                                        break showPlaceholder;
                                    }
                                }
                                if (AppConfig.freeAccess) {
                                    break showPlaceholder;
                                }
                            }
                            View view = getView();
                            if (view != null) {
                                View placeholder = view.findViewById(R.id.hp_placeholder);
                                if (placeholder != null) {
                                    placeholder.setVisibility(View.GONE);
                                }
                            }
                            View view2 = getView();
                            if (view2 != null) {
                                View errorLayout = view2.findViewById(R.id.hp_error_layout);
                                if (errorLayout != null) {
                                    errorLayout.setVisibility(View.VISIBLE);
                                }
                            }
                            View view3 = getView();
                            if (view3 != null) {
                                View error = view3.findViewById(R.id.hp_error);
                                if (error != null) {
                                    error.setVisibility(View.GONE);
                                }
                            }
                            View view4 = getView();
                            if (view4 != null) {
                                View favouritesError = view4.findViewById(R.id.hp_error_favourites);
                                if (favouritesError != null) {
                                    favouritesError.setVisibility(View.VISIBLE);
                                }
                            }
                            if (this.categoryId == 3111702L) {
                                Account account = AppConfig.currentAccount;
                                Subscription subscription;
                                // Users with no active subscription and no free access see the
                                // premium block with bookmark-specific texts; for everyone else it
                                // is hidden.
                                if ((account == null || (subscription = account.getSubscription()) == null
                                        || !subscription.isActive()) && !AppConfig.freeAccess) {
                                    View view10 = getView();
                                    TextSizeApplier.applyTextSize(view10 != null ? view10.findViewById(R.id.article_premium_bloc) : null);
                                    View view11 = getView();
                                    if (view11 != null) {
                                        View premiumLayout = view11.findViewById(R.id.article_premium_bloc_layout);
                                        if (premiumLayout != null) {
                                            premiumLayout.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    View view12 = getView();
                                    if (view12 != null) {
                                        TextView titleView = view12.findViewById(R.id.article_premium_bloc_title);
                                        if (titleView != null) {
                                            titleView.setText(getString(R.string.article_premium_title_bookmark));
                                        }
                                    }
                                    View view13 = getView();
                                    if (view13 != null) {
                                        TextView subtitleView = view13.findViewById(R.id.article_premium_bloc_subtitle);
                                        if (subtitleView != null) {
                                            subtitleView.setText(getString(R.string.article_premium_sub_title_bookmark));
                                        }
                                    }
                                    View view14 = getView();
                                    if (view14 != null) {
                                        TextView buttonText = view14.findViewById(R.id.premium_button_text);
                                        if (buttonText != null) {
                                            buttonText.setText(getString(R.string.article_premium_offers_bookmark));
                                        }
                                    }
                                    // Signed-out users get a login link, while signed-in users
                                    // without access get the no-access message instead.
                                    if (AppConfig.currentAccount == null) {
                                        View view15 = getView();
                                        if (view15 != null) {
                                            TextView loginView = view15.findViewById(R.id.premium_login);
                                            if (loginView != null) {
                                                loginView.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        View view16 = getView();
                                        if (view16 != null) {
                                            TextView noAccessView = view16.findViewById(R.id.premium_logged_no_access);
                                            if (noAccessView != null) {
                                                noAccessView.setVisibility(View.GONE);
                                            }
                                        }
                                        View view17 = getView();
                                        if (view17 != null) {
                                            TextView loginView = view17.findViewById(R.id.premium_login);
                                            if (loginView != null) {
                                                loginView.setText(Html.fromHtml(getString(R.string.article_premium_login)));
                                            }
                                        }
                                        View view18 = getView();
                                        if (view18 != null) {
                                            TextView loginView = view18.findViewById(R.id.premium_login);
                                            if (loginView != null) {
                                                loginView.setOnClickListener(new FragmentClickListener(this, (byte) 0));
                                            }
                                        }
                                    } else {
                                        View view19 = getView();
                                        if (view19 != null) {
                                            TextView loginView = view19.findViewById(R.id.premium_login);
                                            if (loginView != null) {
                                                loginView.setVisibility(View.GONE);
                                            }
                                        }
                                        View view20 = getView();
                                        if (view20 != null) {
                                            TextView noAccessView = view20.findViewById(R.id.premium_logged_no_access);
                                            if (noAccessView != null) {
                                                noAccessView.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                    View view21 = getView();
                                    if (view21 != null) {
                                        View premiumButton = view21.findViewById(R.id.premium_button_clickable);
                                        if (premiumButton != null) {
                                            premiumButton.setOnClickListener(new FragmentClickListener(this, (byte) 1));
                                        }
                                    }
                                } else {
                                    View view22 = getView();
                                    if (view22 != null) {
                                        View premiumLayout = view22.findViewById(R.id.article_premium_bloc_layout);
                                        if (premiumLayout != null) {
                                            premiumLayout.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                            // Skips the placeholder section so the error layout stays on screen.
                            break updateViews;
                        }
                    }
                    // Every other empty result shows the placeholder with the error layout hidden.
                    // updatePlaceholder at the end starts the shimmer if the page is started.
                    View view23 = getView();
                    if (view23 != null) {
                        View placeholder = view23.findViewById(R.id.hp_placeholder);
                        if (placeholder != null) {
                            placeholder.setVisibility(View.VISIBLE);
                        }
                    }
                    View view24 = getView();
                    if (view24 != null) {
                        View errorLayout = view24.findViewById(R.id.hp_error_layout);
                        if (errorLayout != null) {
                            errorLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Runs for every accepted load: the pending flag is cleared, the adapter redraws, and
            // the shimmer is synced with the placeholder visibility set above.
            reloadPending = false;
            HomeItemAdapter itemAdapter = this.adapter;
            if (itemAdapter != null) {
                itemAdapter.notifyDataSetChanged();
            }
            updatePlaceholder();
        }
    }

    @Override
    public final void onLoaderReset(CursorLoader cursorLoader) {
        // Nothing is held on to between loads.
    }

    /**
     * Builds the loader only for this fragment's own id. It is a CursorLoader over the category's
     * article URI, with all columns, ordered by the "position" column.
     */
    @Override
    public final CursorLoader onCreateLoader(int id) {
        if (id != getLoaderId()) {
            throw null;
        }
        Context requireContext = requireContext();
        Uri uri = ArticleUris.forCategory(categoryId);
        return new CursorLoader(requireContext, uri, null, null, null, "position");
    }

    /**
     * Sets up the list and starts loading once the activity exists. adsRequested is cleared so the
     * first load for this view requests ads.
     */
    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        adsRequested = false;
        View view = getView();
        RecyclerView recyclerView;
        if (view != null) {
            recyclerView = view.findViewById(R.id.recyclerview);
        } else {
            recyclerView = null;
        }
        if (recyclerView != null) {
            requireContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        }
        long categoryId = this.categoryId;
        // These categories get no row separators. The others get a divider inset by the activity
        // margin on both sides.
        if (categoryId != 3111704 && categoryId != 3111705 && categoryId != 3111698 && categoryId != 3111708
                && categoryId != 3111696 && categoryId != 3111709) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.activity_margin);
            Drawable drawable = getResources().getDrawable(R.drawable.recyclerview_separator, null);
            dividerItemDecoration.setDrawable(new InsetDrawable(drawable, dimensionPixelSize, 0, dimensionPixelSize, 0));
            if (recyclerView != null) {
                recyclerView.addItemDecoration(dividerItemDecoration);
            }
        }
        // For category 3111702 with a signed-in user id, it records the sync time and queues a
        // one-time favourites synchronisation. Without a WorkManager instance it logs and returns.
        if (this.categoryId == 3111702) {
            Account account = AppConfig.currentAccount;
            if (account != null) {
                String userId = account.getUserId();
                if (userId != null && userId.length() > 0) {
                    ServerFavouritesSynchronizationWorker.favouritesSyncTime = System.currentTimeMillis();
                    WorkRequest request = OneTimeWorkRequest.from(ServerFavouritesSynchronizationWorker.class);
                    WorkManager instance = WorkManagerImpl.getInstance();
                    if (instance == null) {
                        Logger2.error("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
                        return;
                    }
                    instance.enqueue(request);
                }
            }
        }
        long categoryId3 = this.categoryId;
        // Categories 3111711 and 3111712 schedule a forced content download with the fragment's
        // content type.
        if (categoryId3 == 3111711 || categoryId3 == 3111712) {
            SectionWorkScheduler.schedule(categoryId3, null, true, null, contentType, 24);
        }
        // A new adapter is created for each view and kept in the field, so onLoadFinished can
        // notify it and onDestroyView can drop it.
        HomeItemAdapter itemAdapter = adapter = new HomeItemAdapter(this);
        if (recyclerView != null) {
            recyclerView.setAdapter(itemAdapter);
        }
        // On category 3111696, a global layout listener is attached to the list while the audio
        // tour is on or onboarding is unfinished.
        if (this.categoryId == 3111696 && (ArticleConstants.audioTourEnabled || !ArticleConstants.onboardingDone)) {
            OnboardingLayoutListener layoutListener = new OnboardingLayoutListener(this, (byte) 4);
            View view2 = getView();
            if (view2 != null) {
                View listView = view2.findViewById(R.id.recyclerview);
                if (listView != null) {
                    ViewTreeObserver viewTreeObserver = listView.getViewTreeObserver();
                    if (viewTreeObserver != null) {
                        viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
                    }
                }
            }
        }
        CategoryInfo categoryInfo2 = HomeDatabase.getCategoryInfo(getContext(), this.categoryId);
        StringUtils.areEqual(categoryInfo2 != null ? categoryInfo2.getType() : null, "topic");
        // The loader is started last, after the adapter is attached; its results arrive in
        // onLoadFinished under getLoaderId.
        LoaderManagerProvider.getInstance(this).initLoader(getLoaderId(), this);
    }

    /**
     * Inflates the feed layout, keeps the refresh control, and wires refresh, retry and
     * head-content clicks.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_hp_items, viewGroup, false);
        SwipeRefreshLayout swipeRefreshLayout = inflate.findViewById(R.id.srl_main);
        refreshLayout = swipeRefreshLayout;
        long categoryId = this.categoryId;
        // Pull-to-refresh schedules a forced download with the category and content type read at
        // refresh time. Categories 3111702 and 3111706 have refresh turned off instead.
        if (categoryId != 3111702 && categoryId != 3111706) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setOnRefreshListener(() -> SectionWorkScheduler.schedule(this.categoryId, null, true, null, contentType, 24));
            }
        } else if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(false);
        }
        // Category 3111702 gets no retry listener on the generic error view.
        if (this.categoryId != 3111702) {
            inflate.findViewById(R.id.hp_error).setOnClickListener(new RetryClickListener(inflate, this, (byte) 3));
        }
        inflate.findViewById(R.id.new_head_content_clickable).setOnClickListener(new FragmentClickListener(this, (byte) 2));
        // Only fragments that are not the main one apply window insets to the list.
        if (!isMainFragment) {
            View findViewById = inflate.findViewById(R.id.recyclerview);
            InsetPaddingListener insetListener = new InsetPaddingListener(inflate, (byte) 5);
            ViewCompat.setOnApplyWindowInsetsListener(findViewById, insetListener);
        }
        return inflate;
    }

    /**
     * Removes the pending runnable first, then detaches the adapter and the refresh listener and
     * destroys every ad view. adsRequested is cleared so a recreated view requests new ads, and
     * the listener holder is released before the superclass call.
     */
    @Override
    public final void onDestroyView() {
        handler.removeCallbacks(hideHeadRunnable);

        View view = getView();
        if (view != null) {
            RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
            if (recyclerView != null) {
                recyclerView.setAdapter(null);
            }
        }
        // Dropping the adapter reference makes later loads skip the notify step until
        // onActivityCreated makes a new one.
        adapter = null;
        SwipeRefreshLayout swipeRefreshLayout = refreshLayout;
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(null);
        }
        refreshLayout = null;
        Iterator<CombinedAdView> it = nativeAds.iterator();
        while (it.hasNext()) {
            it.next().destroy();
        }
        nativeAds.clear();
        Iterator<BannerAd> it2 = bannerAds.iterator();
        while (it2.hasNext()) {
            it2.next().destroy();
        }
        bannerAds.clear();
        adsRequested = false;
        listenerHolder.release();

        super.onDestroyView();
    }

    /**
     * Inside a MainActivity, the main fragment skips the title update while a fragment sits in the
     * top container. In every other case the screen and title are reported.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // The check is made only for the main fragment hosted by a MainActivity; any other
        // combination goes straight to updateTitle.
        if (getActivity() != null && (getActivity() instanceof MainActivity) && isMainFragment) {
            FragmentActivity activity = getActivity();
            if (((MainActivity) activity).getSupportFragmentManager().findFragmentById(R.id.top_fragment) != null) {
                return;
            }
        }
        updateTitle();
    }

    /**
     * isPageVisible is set before updatePlaceholder so the shimmer can start. Broadcasts about
     * download state, new head content, the played article, scrolling and text-to-speech position
     * are received only while the fragment is started.
     */
    @Override
    public final void onStart() {
        super.onStart();
        isPageVisible = true;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("category_download_error");
        intentFilter.addAction("category_new_head_content");
        intentFilter.addAction("category_download_in_progress");
        intentFilter.addAction("played_article_changed");
        intentFilter.addAction("jeuneafrique.action.SCROLL");
        intentFilter.addAction("jeuneafrique.action.SEND_TTS_POSITION");
        BroadcastHelper.getInstance(requireContext()).registerReceiver(broadcastReceiver, intentFilter);
        updatePlaceholder();
        long id = this.categoryId;
        // Categories outside this list schedule a download that is not forced, on every start.
        if (!(id == 3111702 || id == 3111706 || id == 3111704 || id == 3111705 || id == 3111714 || id == 3111711 || id == 3111712)) {
            SectionWorkScheduler.schedule(id, null, false, null, null, 56);
        }
        Iterator iterator = listenerHolder.listeners.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            ((LifecycleListener) next).resume();
        }
        long currentId = this.categoryId;
        // Categories 3111702 and 3111703 queue a one-time worker on each start to build their
        // feed. The early returns only end the method.
        if (currentId == 3111702) {
            WorkRequest request = OneTimeWorkRequest.from(BuildFavouriteHpWorker.class);
            WorkManager instance = WorkManagerImpl.getInstance();
            if (instance != null) {
                instance.enqueue(request);
                return;
            }
            Logger2.error("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
            return;
        }
        if (currentId == 3111703) {
            WorkRequest request = OneTimeWorkRequest.from(BuildLastArticlesHpWorker.class);
            WorkManager instance = WorkManagerImpl.getInstance();
            if (instance != null) {
                instance.enqueue(request);
                return;
            }
            Logger2.error("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
        }
    }

    /**
     * Mirrors onStart. The flag is cleared before updatePlaceholder so the shimmer stops; then the
     * receiver is removed, the head content is hidden and ad listeners are paused.
     */
    @Override
    public final void onStop() {
        super.onStop();
        isPageVisible = false;
        BroadcastHelper.getInstance(requireContext()).unregisterReceiver(broadcastReceiver);
        updatePlaceholder();
        hideHeadContent();
        Iterator iterator = listenerHolder.listeners.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            ((LifecycleListener) next).pause();
        }
    }

    /**
     * Reports the screen path to analytics and sets the page title. The path defaults to the
     * category slug, or the id as text when there is no slug. Four ids get fixed paths and titles;
     * otherwise the category type adds a prefix. Example: a "tag" category with slug s gives
     * "/tags/s/", and with no category info an id of 42 gives "42" with no prefix.
     */
    @Override
    public final void updateTitle() {
        CategoryInfo categoryInfo2 = HomeDatabase.getCategoryInfo(getContext(), categoryId);
        String screenPath;
        if (categoryInfo2 == null || (screenPath = categoryInfo2.getSlug()) == null) {
            screenPath = String.valueOf(categoryId);
        }
        // The title comes from the database unless one of the fixed ids below replaces it.
        String screenTitle = HomeDatabase.getArticleName(getContext(), categoryId);

        long id = categoryId;
        if (id == 3111696) {
            screenPath = "/a-la-une/";
            screenTitle = "À la une";
        } else if (id == 3111710) {
            screenPath = "/tous-les-articles/";
            screenTitle = "Tous les articles";
        } else if (id == 3111702) {
            screenPath = "/bookmarks/";
            screenTitle = "Mes Favoris";
        } else if (id == 3111712) {
            screenPath = "/articles_screen_displayed/";
            screenTitle = "Notre sélection d’articles";
        } else if (StringUtils.areEqual(categoryInfo2 != null ? categoryInfo2.getType() : null, "topic")) {
            screenPath = "/rubriques/" + screenPath + "/";
        } else if (StringUtils.areEqual(categoryInfo2 != null ? categoryInfo2.getType() : null, "tag")) {
            screenPath = "/tags/" + screenPath + "/";
        } else if (StringUtils.areEqual(categoryInfo2 != null ? categoryInfo2.getType() : null, "geozone")) {
            screenPath = "/pays/" + screenPath + "/";
        } else if (StringUtils.areEqual(categoryInfo2 != null ? categoryInfo2.getType() : null, "authors")) {
            screenPath = "/author/" + screenPath + "/";
        }
        AnalyticsLogger.logScreen(screenPath);
        CompassHolder.setPageTitle(screenTitle);
    }

    /**
     * Reads the values saveState writes. A null bundle gives category 0, main fragment true and no
     * content type.
     */
    @Override
    public final void restoreState(Bundle bundle) {
        categoryId = bundle != null ? bundle.getLong("new_category_id") : 0L;
        isMainFragment = bundle != null ? bundle.getBoolean("is_main_fragment") : true;
        contentType = bundle != null ? bundle.getString("type", null) : null;
    }

    /**
     * Writes the three values restoreState reads, under the same keys.
     */
    @Override
    public final void saveState(Bundle outState) {
        outState.putLong("new_category_id", categoryId);
        outState.putBoolean("is_main_fragment", isMainFragment);
        outState.putString("type", contentType);
    }
}
