/*
 * Handles two kinds of click on the big player screen, chosen by the mode byte. Mode 0 toggles the
 * info bubble and places it level with the info button. Any other mode logs the playback speed
 * menu tap and hides the speed layout catcher. Both branches read articleId from the player
 * fragment for analytics and look up their views under the given root view.
 */
package tech.talvodor.core;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.jandroid.R;

/** Handles the big player's info bubble toggle (mode 0) and the playback speed menu (other modes). */
public final class PlayerPopupClickListener implements View.OnClickListener {
    /**
     * 0 selects the bubble toggle, and every other value selects the speed branch.
     */
    public final byte mode;
    public final BigPlayerFragment player;
    public final View rootView;

    public PlayerPopupClickListener(View view, BigPlayerFragment bigPlayerFragment, byte mode) {
        this.mode = mode;
        this.rootView = view;
        this.player = bigPlayerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // A hidden bubble is opened and a visible one is closed. Only
                // opening is logged.
                if (this.rootView.findViewById(R.id.info_bubble).getVisibility() == View.GONE) {
                    Bundle bundle = new Bundle();
                    bundle.putString("article_id", String.valueOf(this.player.articleId));
                    AnalyticsLogger.logEvent("audio_info_bubble_opened", bundle);
                    int[] infoLocation = new int[2];
                    this.rootView.findViewById(R.id.big_player_info).getLocationOnScreen(infoLocation);
                    int[] mainLocation = new int[2];
                    this.rootView.findViewById(R.id.main_view).getLocationOnScreen(mainLocation);
                    // place the bubble level with the info button
                    ViewGroup.LayoutParams layoutParams = this.rootView.findViewById(R.id.info_bubble).getLayoutParams();
                    ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = infoLocation[1] - mainLocation[1];
                    this.rootView.findViewById(R.id.info_bubble).setVisibility(View.VISIBLE);
                    return;
                }
                this.rootView.findViewById(R.id.info_bubble).setVisibility(View.GONE);
                return;
            default:
                Bundle bundle2 = new Bundle();
                // selectedSpeedIndex is static and must lie within SPEED_LABELS. The logged label
                // is the speed selected at the moment of the tap.
                bundle2.putString("playback_speed", BigPlayerFragment.SPEED_LABELS[BigPlayerFragment.selectedSpeedIndex]);
                bundle2.putString("article_id", String.valueOf(this.player.articleId));
                AnalyticsLogger.logEvent("audio_playback_rate_menu_tap", bundle2);
                this.rootView.findViewById(R.id.big_player_speed_layout_catcher).setVisibility(View.GONE);
                return;
        }
    }
}
