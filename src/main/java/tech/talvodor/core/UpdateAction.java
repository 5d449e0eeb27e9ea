package tech.talvodor.core;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.obvizo.jandroid.ui.activities.MainActivity;

/**
 * What the main screen does with the store's update info. kind 0 (at creation): starts the
 * flexible update flow when an update is available; 1 (at each start): offers to install an update
 * that has finished downloading.
 */
public final class UpdateAction {
    public final MainActivity activity;
    public final byte kind;

    public UpdateAction(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void run(AppUpdateInfo info) {
        if (kind == 0) {
            UpdateManager manager = activity.getAppUpdateManager();
            if (manager != null && info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                manager.startFlexibleUpdate(info, activity);
            }
        } else if (info.installStatus() == InstallStatus.DOWNLOADED) {
            activity.showSnackbar();
        }
    }
}
