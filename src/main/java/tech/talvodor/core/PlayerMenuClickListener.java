/*
 * Handles clicks on the big player's controls, with the action byte picking what a click does. 0
 * dismisses the fragment, 1 opens the playback speed menu, 2 opens the article being played, 3
 * cancels the autoplay countdown, and any other value starts the queued next article. Action 3 and
 * the default share the static MusicService.queuedNextArticle, and action 1 reads the static
 * BigPlayerFragment.selectedSpeedIndex, so their effects carry across fragment instances. Most
 * branches log an analytics event with the article id before acting.
 */
package tech.talvodor.core;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.obvizo.article.music.media.MusicService;
import com.obvizo.jandroid.R;
import androidx.fragment.app.FragmentActivity;

public final class PlayerMenuClickListener implements View.OnClickListener {
    public final byte action;
    public final BigPlayerFragment owner;

    public PlayerMenuClickListener(BigPlayerFragment bigPlayerFragment, byte action) {
        this.action = action;
        this.owner = bigPlayerFragment;
    }

    @Override
    public final void onClick(View v) {
        BigPlayerFragment bigPlayerFragment = this.owner;
        switch (this.action) {
            case 0:
                bigPlayerFragment.dismiss();
                return;
            case 1:
                // The whole menu setup is skipped when the fragment has no context, as when it is
                // not attached.
                if (bigPlayerFragment.getContext() != null) {
                    View view = bigPlayerFragment.getView();
                    if (view != null) {
                        View catcher = view.findViewById(R.id.big_player_speed_layout_catcher);
                        if (catcher != null) {
                            catcher.setVisibility(View.VISIBLE);
                        }
                    }
                    Bundle bundle = new Bundle();
                    int speedIndex = BigPlayerFragment.selectedSpeedIndex;
                    String[] speedLabels = BigPlayerFragment.SPEED_LABELS;
                    // selectedSpeedIndex must be a valid index into SPEED_LABELS, or this throws
                    // ArrayIndexOutOfBoundsException.
                    bundle.putString("playback_speed", speedLabels[speedIndex]);
                    bundle.putString("article_id", String.valueOf(bigPlayerFragment.articleId));
                    AnalyticsLogger.logEvent("audio_playback_rate_menu_tap", bundle);
                    // Six rows are restyled, so SPEED_LABELS needs at least six entries. Each row
                    // is found by a view tag equal to its label. The selected row gets the check,
                    // the medium font and the larger size, and every other row is reset.
                    for (int index = 0; index < 6; index++) {
                        boolean isSelected = index == BigPlayerFragment.selectedSpeedIndex;
                        // Each lookup fetches the root again and null-checks every step, so a
                        // missing row or child view is skipped instead of failing the loop.
                        View checkRoot = bigPlayerFragment.getView();
                        if (checkRoot != null) {
                            ViewGroup checkItem = (ViewGroup) checkRoot.findViewWithTag(speedLabels[index]);
                            if (checkItem != null) {
                                View check = checkItem.findViewById(R.id.big_player_speed_item_check);
                                if (check != null) {
                                    // An unselected row hides the check but keeps its space, so rows stay aligned.
                                    check.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
                                }
                            }
                        }
                        View fontRoot = bigPlayerFragment.getView();
                        if (fontRoot != null) {
                            ViewGroup fontItem = (ViewGroup) fontRoot.findViewWithTag(speedLabels[index]);
                            if (fontItem != null) {
                                TextView label = (TextView) fontItem.findViewById(R.id.big_player_speed_item_value);
                                if (label != null) {
                                    label.setTypeface(ResourcesCompat.getFont(bigPlayerFragment.requireContext(), isSelected ? R.font.flama_medium : R.font.flama_basic));
                                }
                            }
                        }
                        View sizeRoot = bigPlayerFragment.getView();
                        if (sizeRoot != null) {
                            ViewGroup sizeItem = (ViewGroup) sizeRoot.findViewWithTag(speedLabels[index]);
                            if (sizeItem != null) {
                                TextView sizeLabel = (TextView) sizeItem.findViewById(R.id.big_player_speed_item_value);
                                if (sizeLabel != null) {
                                    float dimension = bigPlayerFragment.getResources().getDimension(isSelected ? R.dimen.big_player_selected_speed_size : R.dimen.big_player_not_selcted_speed_size);
                                    // getDimension already returns pixels, so a scaled unit would
                                    // scale them twice.
                                    sizeLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimension);
                                }
                            }
                        }
                    }
                    // If player_play_layout or main_view is missing, its location stays {0, 0}.
                    int[] playLocation = new int[2];
                    View playRoot = bigPlayerFragment.getView();
                    if (playRoot != null) {
                        View playLayout = playRoot.findViewById(R.id.player_play_layout);
                        if (playLayout != null) {
                            playLayout.getLocationOnScreen(playLocation);
                        }
                    }
                    int[] mainLocation = new int[2];
                    View mainRoot = bigPlayerFragment.getView();
                    if (mainRoot != null) {
                        View mainView = mainRoot.findViewById(R.id.main_view);
                        if (mainView != null) {
                            mainView.getLocationOnScreen(mainLocation);
                        }
                    }
                    View speedRoot = bigPlayerFragment.getView();
                    View speedLayout = speedRoot != null ? speedRoot.findViewById(R.id.big_player_speed_layout) : null;
                    if (speedLayout != null) {
                        // requestLayout only schedules a pass, so getHeight below still returns
                        // the last laid-out height. That height is 0 before the first layout, and
                        // then the margin is left as it was.
                        speedLayout.requestLayout();
                    }
                    Integer height = speedLayout != null ? Integer.valueOf(speedLayout.getHeight()) : null;
                    if (height != null && height.intValue() > 0) {
                        // The top margin puts the menu's bottom edge small_activity_margin below
                        // the play layout's top, measured from main_view. For example, play y
                        // 1500, main y 100, height 600 and margin 16 give 1500 - 100 - 600 + 16 =
                        // 816.
                        ViewGroup.LayoutParams layoutParams = speedLayout.getLayoutParams();
                        ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = ((playLocation[1] - mainLocation[1]) - height.intValue()) + bigPlayerFragment.getResources().getDimensionPixelSize(R.dimen.small_activity_margin);
                    }
                }
                return;
            case 2:
                Bundle readBundle = new Bundle();
                readBundle.putString("article_id", String.valueOf(bigPlayerFragment.articleId));
                AnalyticsLogger.logEvent("audio_read_article_tap", readBundle);
                // Only an activity implementing LinkNavigationHost gets the link opened. Any other
                // activity leaves the fragment showing, and a null activity dismisses it but opens
                // nothing.
                if (bigPlayerFragment.article != null) {
                    FragmentActivity hostActivity = bigPlayerFragment.getActivity();
                    if (hostActivity == null || hostActivity instanceof LinkNavigationHost) {
                        bigPlayerFragment.dismiss();
                        LinkNavigationHost linkNavigationHost = (LinkNavigationHost) bigPlayerFragment.getActivity();
                        if (linkNavigationHost != null) {
                            Article article = bigPlayerFragment.article;
                            linkNavigationHost.openDeepLink(article.getUrl(), false);
                        }
                    }
                }
                return;
            case 3:
                Bundle cancelBundle = new Bundle();
                ArticleCard nextItem = MusicService.queuedNextArticle;
                // The next id is read before queuedNextArticle is cleared below. Clearing first
                // would log null.
                cancelBundle.putString("next_article_id", nextItem != null ? Long.valueOf(nextItem.getId()).toString() : null);
                cancelBundle.putString("article_id", String.valueOf(bigPlayerFragment.articleId));
                AnalyticsLogger.logEvent("audio_autoplay_countdown_cancelled", cancelBundle);
                // Once cleared, the queue gives a later tap of the default action nothing to play.
                MusicService.queuedNextArticle = null;
                // Analytics.post needs the activity to build its BroadcastHelper, so it is skipped
                // when getActivity returns null.
                FragmentActivity activity = bigPlayerFragment.getActivity();
                if (activity != null) {
                    Analytics.post("play_next_article_started", BroadcastHelper.from(activity));
                    return;
                }
                return;
            default:
                ArticleCard pendingItem = MusicService.queuedNextArticle;
                // The queue is cleared before starting, so a repeated tap finds null and does
                // nothing.
                MusicService.queuedNextArticle = null;
                if (pendingItem != null) {
                    ArticlePlayer.start(bigPlayerFragment.getActivity(), null, pendingItem);
                    // The same id goes to tappedNextArticleId and to the fragment's articleId
                    // before the reload, so the fragment loads the article just started.
                    MusicService.tappedNextArticleId = pendingItem.getId();
                    bigPlayerFragment.articleId = pendingItem.getId();
                    bigPlayerFragment.loadArticle();
                    return;
                }
                return;
        }
    }
}
