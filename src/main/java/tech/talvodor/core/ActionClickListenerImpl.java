package tech.talvodor.core;

import android.graphics.Point;
import android.view.View;

import com.obvizo.article.data.model.enums.DeepLinkType;
import com.obvizo.base.utils.UtilsBase;
import com.obvizo.jandroid.R;
import com.obvizo.jandroid.ui.activities.MainActivity;

/**
 * The main screen's own buttons. kind 0: the magazine download layout (keeps taps from the screen
 * below), 1: the update snackbar's action (installs the downloaded update), 2: the audio bubble's
 * "next", 3 to 5: the tour's steps 1 to 3 "next", 6: closes the magazine download layout, 7: its
 * download button (the magazine app's store page).
 */
public final class ActionClickListenerImpl implements View.OnClickListener {
    public final MainActivity activity;
    public final byte kind;

    public ActionClickListenerImpl(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                break;
            case 1: {
                UpdateManager manager = activity.getAppUpdateManager();
                if (manager != null) {
                    manager.completeUpdate();
                }
                break;
            }
            case 2:
                activity.findViewById(R.id.onboarding_special_audio).setVisibility(View.GONE);
                activity.findViewById(R.id.onboarding_pop_up_full_layout).setVisibility(View.GONE);
                ArticleConstants.audioTourEnabled = false;
                break;
            case 3:
                // Step 2 shows when the home list lays out its audio button.
                activity.findViewById(R.id.onboarding_path_1).setVisibility(View.GONE);
                activity.findViewById(R.id.onboarding_pop_up_full_layout).setVisibility(View.GONE);
                break;
            case 4: {
                activity.findViewById(R.id.onboarding_path_2).setVisibility(View.GONE);
                // Step 3 points at the My JA tab; without that tab the tour ends here.
                int position = activity.findTabIndex(DeepLinkType.MY_JA_SELECTION, null);
                View bar = activity.getBottomBar();
                View tab = position != -1 && bar != null ? bar.findViewById(position) : null;
                if (tab != null) {
                    int[] location = new int[2];
                    tab.getLocationInWindow(location);
                    activity.showOnboardingStep(3, new Point(location[0] + tab.getWidth() / 2, location[1]));
                } else {
                    endTour();
                }
                break;
            }
            case 5:
                activity.findViewById(R.id.onboarding_path_3).setVisibility(View.GONE);
                endTour();
                break;
            case 6:
                activity.findViewById(R.id.download_magazine_layout).setVisibility(View.GONE);
                break;
            default:
                activity.findViewById(R.id.download_magazine_layout).setVisibility(View.GONE);
                UtilsBase.INSTANCE.openGooglePlay(activity, AppConfig.magazinePackage);
                break;
        }
    }

    private void endTour() {
        activity.findViewById(R.id.onboarding_pop_up_full_layout).setVisibility(View.GONE);
        activity.setOnboardingStep((byte) 0);
        activity.setOnboardingPending(false);
        AnalyticsLogger.logEvent("onboarding_tour_completed", null);
    }
}
