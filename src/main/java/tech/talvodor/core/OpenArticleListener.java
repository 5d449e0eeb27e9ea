/*
 * One click listener that covers several screens. The kind byte picks the branch in onClick,
 * target is cast to the matching screen object, and position is read according to that branch.
 * Branches update views, log analytics events, send a player command or a network request, or
 * start ArticlesActivity with the article list.
 */
package tech.talvodor.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.media3.session.MediaController;
import androidx.media3.session.SessionCommand;

import com.obvizo.article.ui.activities.ArticlesActivity;
import com.obvizo.jandroid.R;

import java.util.ArrayList;

public final class OpenArticleListener implements View.OnClickListener {
    /**
     * 0 = speed pick on BigPlayerFragment, 1 = gift button on GiftArticleFragment, 2 = article tap
     * on HpFragment, 3 = article tap on MyCategoriesFragment, 4 = rating star on a View. Any other
     * value forwards to io.didomi.sdk.o1.
     */
    public final byte kind;
    /**
     * Speed index, remaining gift count, list index, display-item index or star index, depending
     * on kind.
     */
    public final int position;
    public final Object target;

    /**
     * Shortcut for kind 0.
     */
    public OpenArticleListener(int position, BigPlayerFragment bigPlayerFragment) {
        kind = 0;
        this.position = position;
        target = bigPlayerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Stays null; it is logged in place of a stat bundle when a kind-3 item has no article.
        Bundle noStatBundle = null;
        switch (kind) {
            case 0:
                BigPlayerFragment bigPlayerFragment = (BigPlayerFragment) target;
                // Written to a static field first, so the label lookups below read the new value;
                // the choice is shared by all BigPlayerFragment instances.
                BigPlayerFragment.selectedSpeedIndex = position;
                // If any link in this chain is null, the player command is skipped, but the label
                // update and analytics below still run.
                MiniPlayerController mediaManager = bigPlayerFragment.lifecycleHelper;
                if (mediaManager != null) {
                    MediaManager connection = mediaManager.mediaManager;
                    if (connection != null) {
                        MediaController service = connection.player;
                        if (service != null) {
                            // The command carries empty bundles; only its action string identifies
                            // it.
                            service.sendCustomCommand(new SessionCommand("jeune.action.change_speed", Bundle.EMPTY), Bundle.EMPTY);
                        }
                    }
                }
                View view2 = bigPlayerFragment.getView();
                String[] speedLabels = BigPlayerFragment.SPEED_LABELS;
                if (view2 != null) {
                    TextView textView = (TextView) view2.findViewById(R.id.big_player_speed);
                    if (textView != null) {
                        // Position must be a valid index into SPEED_LABELS, or the lookup throws.
                        textView.setText(speedLabels[BigPlayerFragment.selectedSpeedIndex]);
                    }
                }
                Bundle bundle = new Bundle();
                bundle.putString("playback_speed", speedLabels[BigPlayerFragment.selectedSpeedIndex]);
                bundle.putString("article_id", String.valueOf(bigPlayerFragment.articleId));
                AnalyticsLogger.logEvent("audio_playback_rate_change", bundle);
                View view3 = bigPlayerFragment.getView();
                if (view3 != null) {
                    View viewFindViewById = view3.findViewById(R.id.big_player_speed_layout_catcher);
                    if (viewFindViewById != null) {
                        // The speed chooser catcher is hidden after a pick.
                        viewFindViewById.setVisibility(View.GONE);
                        break;
                    }
                }
                break;
            case 1:
                // Nothing happens for a gift click unless an account is set.
                GiftArticleFragment giftArticleFragment = (GiftArticleFragment) target;
                Account account = AppConfig.account;
                if (account != null) {
                    Bundle bundle2 = new Bundle();
                    Account account2 = AppConfig.account;
                    bundle2.putString("user_id", account2 != null ? account2.getUserId() : null);
                    bundle2.putString("article_id", String.valueOf(giftArticleFragment.articleId));
                    // The count comes from position; it is not read from the fragment.
                    bundle2.putString("remaining_gifts", String.valueOf(position));
                    AnalyticsLogger.logEvent("gift_cta_clicked", bundle2);
                    View view4 = giftArticleFragment.getView();
                    if (view4 != null) {
                        View viewFindViewById2 = view4.findViewById(R.id.gift_article_main_view);
                        if (viewFindViewById2 != null) {
                            // The main view is hidden and loading is shown before the request.
                            // GiftShareCallback handles the result.
                            viewFindViewById2.setVisibility(View.GONE);
                        }
                    }
                    View view5 = giftArticleFragment.getView();
                    if (view5 != null) {
                        View viewFindViewById3 = view5.findViewById(R.id.gift_article_loading);
                        if (viewFindViewById3 != null) {
                            viewFindViewById3.setVisibility(View.VISIBLE);
                        }
                    }
                    // When UserApiHolder.api is null, no request is sent; the view switch above
                    // has already happened.
                    UserApi userApi = UserApiHolder.api;
                    if (userApi != null) {
                        Account account3 = AppConfig.account;
                        // getClass acts as a null check and throws if the account was cleared
                        // after the earlier check.
                        account3.getClass();
                        // A null task means nothing is enqueued.
                        Task2<SharedArticleResult> shareArticle = userApi.getShareArticle(account3.getUserId(), giftArticleFragment.articleId);
                        if (shareArticle != null) {
                            shareArticle.enqueue(new GiftShareCallback(giftArticleFragment));
                        }
                        break;
                    }
                }
                break;
            case 2:
                HpFragment hpFragment = (HpFragment) target;
                ArrayList articles = hpFragment.articles;
                // Position must index into articles; the event is logged before navigation.
                AnalyticsLogger.logEvent("article_list_tap", ((ArticleCard) articles.get(position)).toStatBundle());
                Context activity = hpFragment.getActivity();
                Long id2 = ((ArticleCard) articles.get(position)).getId();
                ArrayList articleIds = new ArrayList();
                // Collects the ids of all articles in list order; getClass throws on a null
                // element. Example: ids 10, 20, 30 tapped at position 1 give article_ids
                // [10,20,30] and article_id 20.
                for (Object article : articles) {
                    article.getClass();
                    articleIds.add(Long.valueOf(((ArticleCard) article).getId()));
                }
                long[] array = CollectionUtils.toLongArray(articleIds);
                long categoryId = hpFragment.categoryId;
                // getActivity may be null; the intent is built anyway but started only when it is
                // not null.
                Intent intent = new Intent(activity, (Class<?>) ArticlesActivity.class);
                intent.putExtra("article_ids", array);
                intent.putExtra("article_id", id2);
                intent.putExtra("new_category_id", categoryId);
                intent.putExtra("is_from_push_deep_link", false);
                if (activity != null) {
                    activity.startActivity(intent);
                    break;
                }
                break;
            case 3:
                MyCategoriesFragment myCategoriesFragment = (MyCategoriesFragment) target;
                // Display items may hold no article; the event is then logged with the null
                // bundle.
                ArticleCard article2 = ((HpItem) myCategoriesFragment.displayItems.get(position)).getArticle();
                AnalyticsLogger.logEvent("article_list_tap", article2 != null ? article2.toStatBundle() : noStatBundle);
                Context activity2 = myCategoriesFragment.getActivity();
                ArticleCard article3 = ((HpItem) myCategoriesFragment.displayItems.get(position)).getArticle();
                // A missing article throws NullPointerException here, after the analytics event
                // was already logged.
                article3.getClass();
                Long id3 = article3.getId();
                // The id list comes from the fragment's own collectArticleIds, and the category is
                // fixed at 0.
                long[] jArrCollectArticleIds = myCategoriesFragment.collectArticleIds();
                Intent intent2 = new Intent(activity2, (Class<?>) ArticlesActivity.class);
                intent2.putExtra("article_ids", jArrCollectArticleIds);
                intent2.putExtra("article_id", id3);
                intent2.putExtra("new_category_id", 0L);
                intent2.putExtra("is_from_push_deep_link", false);
                if (activity2 != null) {
                    activity2.startActivity(intent2);
                    break;
                }
                break;
            case 4:
                // Target is the rating view. Enables its OK button and selects stars 0 through
                // position: position 2 selects three stars and clears the last two.
                View view6 = (View) target;
                view6.findViewById(R.id.rate_me_ok_layout).setEnabled(true);
                // Needs at least five ids, because the loop reads indices 0 to 4.
                int[] ratingIds = RatingStars.ratingIds;
                for (int i3 = 0; i3 < 5; i3++) {
                    view6.findViewById(ratingIds[i3]).setSelected(i3 <= position);
                }
                break;
            default:
                // Passes the target, position and clicked view on unchanged.
                io.didomi.sdk.o1.b((io.didomi.sdk.o1) target, position, view);
                break;
        }
    }

    /**
     * General constructor; note the argument order is target, position, kind.
     */
    public OpenArticleListener(Object target, int position, byte kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }
}
