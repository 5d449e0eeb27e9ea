/*
 * Turns a view tap into one of many screen actions, chosen by the action byte given at
 * construction. Each instance carries two untyped objects, target and payload, and the selected
 * branch casts them to fixed classes, so the creator must pair each action code with the matching
 * objects or the cast fails on click. Branches 0 to 15 navigate through the host activity, retry a
 * content load, log analytics events or start a subscription purchase. Codes 16 to 27, and every
 * other value, hand target, payload and the view to static methods in io.didomi.sdk. Nothing
 * changes between clicks besides what the called code changes.
 */
package tech.talvodor.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.billingclient.api.ProductDetails;
import com.obvizo.article.music.media.MusicService;
import com.obvizo.article.ui.fragments.ArticleFragment;
import com.obvizo.article.ui.activities.TtsRestrictionActivity;
import com.obvizo.base.ui.activities.NewWebViewActivity;
import com.obvizo.base.ui.activities.WebViewActivity;
import com.obvizo.hp.ui.activities.InnerCategoryActivity;
import com.obvizo.hp.ui.activities.NewSubscriptionActivity;
import com.obvizo.jandroid.R;
import com.obvizo.jandroid.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

/**
 * Click listener shared by several screens; {@code action} selects the handler and
 * decides what {@code target} and {@code payload} hold.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 27 have their own case, and any other byte,
     * negative ones included, falls to the default branch.
     */
    public final byte action;
    /**
     * Second object for the branch, and its class depends on action, for example a GeoZone for 0
     * or an ArticleFragment for 1.
     */
    public final Object payload;
    /**
     * First object for the branch, usually the fragment, activity or view the click acts on. For 1
     * and 3 it is the root view searched for the placeholder and error layouts.
     */
    public final Object target;

    /**
     * Arguments come in the order target, payload, action, unlike the field order. Nothing is
     * checked here, so a mismatched pair only shows as a ClassCastException when the view is
     * clicked.
     */
    public ActionClickListener(Object target, Object payload, byte action) {
        this.action = action;
        this.target = target;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only case 9 uses this. It stays null when the item carries no category, and that null is
        // still passed on to the destination.
        Long innerCategoryId = null;
        switch (this.action) {
            case 0:
                // Category tap: opens the tapped GeoZone's id in the host. The host is tested only
                // as a NavigationHost but then cast to MainActivity, so it must be that activity.
                AllCountriesFragment allCountriesFragment = (AllCountriesFragment) this.target;
                GeoZone categoryItem = (GeoZone) this.payload;
                if (allCountriesFragment.getActivity() != null && (allCountriesFragment.getActivity() instanceof NavigationHost)) {
                    NavigationHost navigationHost = (NavigationHost) allCountriesFragment.getActivity();
                    long id = categoryItem.getId();
                    ((MainActivity) navigationHost).openCategory(id);
                }
                return;
            case 1:
                // Retry after an article load error: shows the placeholder, hides the error
                // layout, restarts the shimmer and schedules the load again for the fragment's
                // articleId. Each findViewById result is null-checked, so a layout lacking either
                // view still retries.
                View articleRoot = (View) this.target;
                final ArticleFragment articleFragment = (ArticleFragment) this.payload;
                View articlePlaceholder = articleRoot.findViewById(R.id.article_placeholder);
                if (articlePlaceholder != null) {
                    articlePlaceholder.setVisibility(View.VISIBLE);
                }
                View articleErrorLayout = articleRoot.findViewById(R.id.article_error_layout);
                if (articleErrorLayout != null) {
                    articleErrorLayout.setVisibility(View.GONE);
                }
                articleFragment.handleShimmerAnimation();
                CompatHelper.scheduleArticleWork(articleFragment.articleId, true, false);
                return;
            case 2:
                // Editor's-pick tap in the big player: logs the current and next ids, starts
                // playback of the tapped card, then switches the fragment to that card.
                BigPlayerFragment bigPlayerFragment = (BigPlayerFragment) this.target;
                ObjectHolder objectHolder = (ObjectHolder) this.payload;
                Bundle bundle = new Bundle();
                Article article = bigPlayerFragment.article;
                // With no article loaded, current_article_id is stored as null; an article with id
                // 42 gives the string "42".
                bundle.putString("current_article_id", article != null ? Long.valueOf(article.getId()).toString() : null);
                bundle.putString("next_article_id", String.valueOf(((ArticleCard) objectHolder.value).getId()));
                bundle.putString("suggestion_source", "editors_pick");
                AnalyticsLogger.logEvent("audio_next_suggestion_tap", bundle);
                ArticlePlayer.play(bigPlayerFragment.getActivity(), null, (ArticleCard) objectHolder.value);
                // The service keeps the tapped suggestion's id, so its start is logged once it plays,
                // and the fragment's id moves to it before loadArticle runs.
                MusicService.tappedNextArticleId = ((ArticleCard) objectHolder.value).getId();
                bigPlayerFragment.articleId = ((ArticleCard) objectHolder.value).getId();
                // Runs after articleId was set to the tapped card's id, so it loads that card
                // rather than the one that was playing.
                bigPlayerFragment.loadArticle();
                return;
            case 3:
                // Retry for home items, with the same steps as case 1 but on the hp_ views and the
                // fragment's own placeholder update.
                View homeRoot = (View) this.target;
                HomeItemsFragment homeItemsFragment = (HomeItemsFragment) this.payload;
                View homePlaceholder = homeRoot.findViewById(R.id.hp_placeholder);
                if (homePlaceholder != null) {
                    homePlaceholder.setVisibility(View.VISIBLE);
                }
                View homeErrorLayout = homeRoot.findViewById(R.id.hp_error_layout);
                if (homeErrorLayout != null) {
                    homeErrorLayout.setVisibility(View.GONE);
                }
                homeItemsFragment.updatePlaceholder();
                // pageIndex is set back to 1 before the schedule call below.
                homeItemsFragment.pageIndex = 1;
                // 28 is the mask of the arguments left to their defaults
                SectionWorkScheduler.schedule(homeItemsFragment.categoryId, null, false, null, homeItemsFragment.contentType, 28);
                return;
            case 4:
                // Tag slider tap, where target is the tag and payload is the activity to navigate
                // in.
                TagItem tagItem = (TagItem) this.target;
                Activity activity = (Activity) this.payload;
                // The tap is always logged, but navigation happens only when the activity
                // implements LinkNavigationHost.
                AnalyticsLogger.logEvent("tag_slider_item_tap", tagItem.getAnalyticsBundle());
                if (activity instanceof LinkNavigationHost) {
                    ((LinkNavigationHost) activity).openDeepLink(tagItem.getTarget(), true);
                }
                return;
            case 5:
                // Listen button: either starts playback of the card or opens the text-to-speech
                // restriction screen.
                Activity playerActivity = (Activity) this.target;
                ArticleCard ttsArticle = (ArticleCard) this.payload;
                Account account = AppConfig.account;
                Subscription subscription;
                // without an active subscription or free text-to-speech, show the restriction screen
                if ((account == null || (subscription = account.getSubscription()) == null || !subscription.isActive()) && !AppConfig.freeTtsEnabled) {
                    Long articleId = ttsArticle.getId();
                    Intent intent = new Intent(playerActivity, TtsRestrictionActivity.class);
                    // The restriction screen receives the card's id as the Long extra article_id.
                    intent.putExtra("article_id", articleId);
                    if (playerActivity != null) {
                        playerActivity.startActivity(intent);
                    }
                    return;
                }
                // Reached when the account has an active subscription or free text-to-speech is
                // on.
                ArticlePlayer.play(playerActivity, null, ttsArticle);
                return;
            case 6:
                // Call-to-action button on a home section. It opens the target with false as the
                // second openDeepLink argument, where the tag and suggestion taps pass true.
                Fragment homeHost = (HomeItemsFragment) this.target;
                CtaButton ctaButton = (CtaButton) this.payload;
                if (homeHost.getActivity() != null && (homeHost.getActivity() instanceof LinkNavigationHost)) {
                    ((LinkNavigationHost) homeHost.getActivity()).openDeepLink(ctaButton.getTarget(), false);
                }
                return;
            case 7:
                // Author tap inside the authors dialog.
                Author author = (Author) this.target;
                AuthorsDialog authorsDialog = (AuthorsDialog) this.payload;
                // The author is attached to the dialog's host before navigation, even when the
                // dialog has no activity and nothing is started.
                author.attach(authorsDialog.host);
                Context dialogContext = authorsDialog.getActivity();
                if (dialogContext != null) {
                    FragmentActivity hostActivity = authorsDialog.getActivity();
                    Long categoryId = author.getCategoryId();
                    Intent intent = new Intent(hostActivity, InnerCategoryActivity.class);
                    // The category screen gets only the author's category id; type and title are
                    // put as null extras.
                    intent.putExtra("new_category_id", categoryId);
                    intent.putExtra("type", (String) null);
                    intent.putExtra("title", (String) null);
                    dialogContext.startActivity(intent);
                }
                return;
            case 8:
                // Dismiss of the resume-audio pop-in: logs the event with the given bundle, hides
                // the resume layout, then picks which player layout stays.
                Bundle dismissBundle = (Bundle) this.target;
                MiniPlayerController miniPlayerController = (MiniPlayerController) this.payload;
                AnalyticsLogger.logEvent("resume_audio_popin_dismiss", dismissBundle);
                View miniPlayerRoot = miniPlayerController.rootView;
                if (miniPlayerRoot != null) {
                    View resumeLayout = miniPlayerRoot.findViewById(R.id.mini_player_resume_layout);
                    if (resumeLayout != null) {
                        resumeLayout.setVisibility(View.GONE);
                    }
                }
                PlayerProgress playbackProgress = miniPlayerController.playbackProgress;
                // While playback is running the main mini player layout is shown. Otherwise,
                // including when there is no progress object, the full layout is hidden.
                if (playbackProgress != null && playbackProgress.isPlayingNow()) {
                    if (miniPlayerRoot != null) {
                        View mainLayout = miniPlayerRoot.findViewById(R.id.mini_player_main_layout);
                        if (mainLayout != null) {
                            mainLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (miniPlayerRoot != null) {
                    View fullLayout = miniPlayerRoot.findViewById(R.id.mini_player_full_layout);
                    if (fullLayout != null) {
                        fullLayout.setVisibility(View.GONE);
                    }
                }
                return;
            case 9:
                // My-categories item tap: opens the inner category screen with the item's category
                // id, or with null when options or category is missing. The activity must be a
                // MainActivity, since only NavigationHost is tested before the cast.
                Fragment adapterHost = (MyCategoriesFragment) this.target;
                HpItem hpItem = (HpItem) this.payload;
                if (adapterHost.getActivity() instanceof NavigationHost) {
                    NavigationHost mainNavigator = (NavigationHost) adapterHost.getActivity();
                    HpItemOptions options = hpItem.getOptions();
                    if (options != null) {
                        MyCategory category = options.getCategory();
                        if (category != null) {
                            innerCategoryId = category.getId();
                        }
                    }
                    ((MainActivity) mainNavigator).openDestination(Screen.INNER_CATEGORY, innerCategoryId);
                }
                return;
            case 10:
                // Subscription offer tap. A user who already has premium access only gets a
                // snackbar. Otherwise the matching offer is looked up and the billing flow is
                // built and launched.
                NewSubscriptionActivity newSubscriptionActivity = (NewSubscriptionActivity) this.target;
                SubscriptionItem purchaseItem = (SubscriptionItem) this.payload;
                String productId = purchaseItem.getProductId();
                if (!AppHelpers.hasPremiumAccess()) {
                    newSubscriptionActivity.selectedOffer = null;
                    // The loop does not stop at a match, so if several offers share the product id
                    // the last one wins. With none, selectedOffer stays null and the click ends.
                    Iterator iterator = OfferRegistry.offers.iterator();
                    while (iterator.hasNext()) {
                        ProductDetails next = (ProductDetails) iterator.next();
                        if (StringUtils.isEqual(next.productId, productId)) {
                            newSubscriptionActivity.selectedOffer = next;
                        }
                    }
                    ProductDetails offer = newSubscriptionActivity.selectedOffer;
                    if (offer != null) {
                        // pendingUrl holds the product id and is read back below for the analytics
                        // bundle and the premium status.
                        newSubscriptionActivity.pendingUrl = productId;
                        // A null result from the resolver ends the click without logging or
                        // launching.
                        OfferResult offerResult = OfferResolver.resolve(offer);
                        if (offerResult != null) {
                            Bundle startBundle = new Bundle();
                            startBundle.putString("subscription_id", newSubscriptionActivity.pendingUrl);
                            AnalyticsLogger.logEvent("subscription_start", startBundle);
                            Cbox.track("subscription_start");
                            // Status 3 is stored for the yearly product id and 2 for any other.
                            // This happens before the billing flow is launched, not after a
                            // purchase.
                            AppHelpers.setPremiumStatus(newSubscriptionActivity, StringUtils.isEqual(newSubscriptionActivity.pendingUrl, "com.obvizo.jandroid.yearly") ? 3 : 2);
                            // Without a launcher the start is still logged and the status set, but
                            // no flow is built.
                            rl0 billingLauncher = newSubscriptionActivity.dialog;
                            if (billingLauncher != null) {
                                // The builder gets the selected offer here, and its token is
                                // settled in the next steps.
                                ProductParamsBuilder builder = new ProductParamsBuilder((byte) 4, false);
                                ProductDetails selectedOffer = newSubscriptionActivity.selectedOffer;
                                builder.offer = selectedOffer;
                                // the one-time offer's token is the default, replaced below by the resolved one
                                if (selectedOffer.getOneTimeOffer() != null) {
                                    String defaultToken = selectedOffer.getOneTimeOffer().offerToken;
                                    if (defaultToken != null) {
                                        builder.offerToken = defaultToken;
                                    }
                                }
                                String token = offerResult.token;
                                // An empty resolved token ends in the offerToken error even when a
                                // one-time offer token was set above, because only the resolved
                                // token is tested.
                                if (!TextUtils.isEmpty(token)) {
                                    builder.offerToken = token;
                                    if ((ProductDetails) builder.offer != null) {
                                        // The single product is copied into a mutable list, which
                                        // is checked for null entries before the flow parameters
                                        // are built.
                                        List list = java.util.Collections.singletonList(new ProductParams(builder));
                                        ArrayList paramsList = new ArrayList<>(list);
                                        boolean empty = paramsList.isEmpty();
                                        if (!empty) {
                                            int size = paramsList.size();
                                            int index = 0;
                                            while (index < size) {
                                                Object item = paramsList.get(index);
                                                index++;
                                                if (item == null) {
                                                    Checks.illegalArgument("ProductDetailsParams cannot be null.");
                                                    return;
                                                }
                                            }
                                            FlowParams flowParams = new FlowParams((byte) 2);
                                            // hasPackageName is true only when the first product's
                                            // JSON has a non-empty packageName.
                                            flowParams.hasPackageName = !empty
                                                    && !((ProductParams) paramsList.get(0)).offer.json.optString("packageName").isEmpty();
                                            // no previous purchase token/id and no external transaction id are passed
                                            boolean hasOldPurchase = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null);
                                            boolean noExternalId = TextUtils.isEmpty(null);
                                            if (hasOldPurchase && !noExternalId) {
                                                Checks.illegalArgument("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                                                return;
                                            }
                                            // The flow gets an update object, an empty legacy list
                                            // and a read-only copy of the product list, and is
                                            // then launched from the activity.
                                            flowParams.updateParams = new SubscriptionUpdate((byte) 11);
                                            flowParams.legacyDetails = new ArrayList<>();
                                            flowParams.productParams = ReadOnlyLists.copyOf(paramsList);
                                            billingLauncher.launch(newSubscriptionActivity, flowParams);
                                            return;
                                        }
                                        Checks.illegalArgument("Details of the products must be provided.");
                                    } else {
                                        NullChecks.nullPointer("ProductDetails is required for constructing ProductDetailsParams.");
                                    }
                                } else {
                                    Checks.illegalArgument("offerToken can not be empty");
                                }
                            }
                        }
                    }
                } else {
                    // Premium users see the already-premium message on main_view, and no purchase
                    // starts.
                    View mainView = newSubscriptionActivity.findViewById(R.id.main_view);
                    String message = newSubscriptionActivity.getString(R.string.subscription_already_premium);
                    AppHelpers.showSnackbar(mainView, message, ToastStyle.DEFAULT);
                }
                return;
            case 11:
                // Notification history tap: opens the notification's target link with false as the
                // second argument.
                Fragment notificationFragment = (NotificationHistoryFragment) this.target;
                NotificationItem notificationItem = (NotificationItem) this.payload;
                // The activity is cast without a check, so it must implement LinkNavigationHost.
                LinkNavigationHost linkNavigationHost = (LinkNavigationHost) notificationFragment.getActivity();
                String target = notificationItem.getTarget();
                linkNavigationHost.openDeepLink(target, false);
                return;
            case 12:
                // Link list tap: the URL comes from the item's string resource. The settings flag
                // picks NewWebViewActivity or WebViewActivity, and both receive it as the url
                // extra.
                Fragment linkFragment = (LinkFragment) this.target;
                LinkItem linkItem = (LinkItem) this.payload;
                Context linkContext = linkFragment.getActivity();
                String url = linkFragment.getString(linkItem.getUrlResId());
                if (AppConfig.settings.isNewWebViewEnabled()) {
                    Intent intent2 = new Intent(linkContext, NewWebViewActivity.class);
                    intent2.putExtra("url", url);
                    if (linkContext != null) {
                        linkContext.startActivity(intent2);
                    }
                    return;
                }
                Intent intent3 = new Intent(linkContext, WebViewActivity.class);
                intent3.putExtra("url", url);
                if (linkContext != null) {
                    linkContext.startActivity(intent3);
                }
                return;
            case 13:
                // Search suggestion tap, handled like case 4, except that the activity comes from
                // the search fragment and a missing activity is skipped.
                TagItem suggestionItem = (TagItem) this.target;
                SearchFragment searchFragment = (SearchFragment) this.payload;
                AnalyticsLogger.logEvent("search_suggestion_item_tap", suggestionItem.getAnalyticsBundle());
                if (searchFragment.getActivity() != null && (searchFragment.getActivity() instanceof LinkNavigationHost)) {
                    ((LinkNavigationHost) searchFragment.getActivity()).openDeepLink(suggestionItem.getTarget(), true);
                }
                return;
            case 14:
                // Search result tap. The activity is cast without a check, so it must be present
                // and implement LinkNavigationHost.
                Fragment searchHost = (SearchFragment) this.target;
                Article searchResult = (Article) this.payload;
                ((LinkNavigationHost) searchHost.getActivity()).openDeepLink(searchResult.getUrl(), true);
                return;
            case 15:
                // Snackbar action: the wrapped listener runs first with the clicked view, then the
                // snackbar is dismissed with code 1.
                SnackbarCompat snackbarCompat = (SnackbarCompat) this.target;
                ((View.OnClickListener) this.payload).onClick(view);
                snackbarCompat.dismiss(1);
                return;
            case 16:
                // Codes 16 to 27 pass the stored objects and the view straight to static methods
                // in io.didomi.sdk, and the casts fix which classes each code expects.
                io.didomi.sdk.bi.d((io.didomi.sdk.bi) this.target, (io.didomi.sdk.gi.a) this.payload, view);
                return;
            case 17:
                io.didomi.sdk.ha.c((io.didomi.sdk.ca) this.target, (io.didomi.sdk.ha) this.payload, view);
                return;
            case 18:
                io.didomi.sdk.ja.c((io.didomi.sdk.ja) this.target, (io.didomi.sdk.da) this.payload, view);
                return;
            case 19:
                io.didomi.sdk.kd.c((io.didomi.sdk.id.f) this.target, (io.didomi.sdk.cd.a) this.payload, view);
                return;
            case 20:
                io.didomi.sdk.me.b((io.didomi.sdk.ge.a) this.target, (io.didomi.sdk.xc.f) this.payload, view);
                return;
            case 21:
                io.didomi.sdk.mi.d((io.didomi.sdk.gi.a) this.target, (io.didomi.sdk.ci.e) this.payload, view);
                return;
            case 22:
                io.didomi.sdk.nf.b((ClickHandler2) this.target, (io.didomi.sdk.ng.a) this.payload, view);
                return;
            case 23:
                io.didomi.sdk.of.A((io.didomi.sdk.of) this.target, (io.didomi.sdk.d6) this.payload, view);
                return;
            case 24:
                io.didomi.sdk.qg.C((io.didomi.sdk.qg) this.target, (io.didomi.sdk.d6) this.payload, view);
                return;
            case 25:
                io.didomi.sdk.sd.g((io.didomi.sdk.sd) this.target, (io.didomi.sdk.qd.b) this.payload, view);
                return;
            case 26:
                io.didomi.sdk.tf.b((io.didomi.sdk.dg.a) this.target, (io.didomi.sdk.sf.a) this.payload, view);
                return;
            case 27:
                io.didomi.sdk.wf.b((io.didomi.sdk.sf.a) this.target, (io.didomi.sdk.dg.d) this.payload, view);
                return;
            default:
                // Any action byte not matched above, including negative values, ends here, so such
                // a listener must be built with the classes this call casts to.
                io.didomi.sdk.xf.b((io.didomi.sdk.sf.a) this.target, (io.didomi.sdk.dg.e) this.payload, view);
                return;
        }
    }
}
