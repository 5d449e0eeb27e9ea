/*
 * Shows an in-app update's download progress on the main activity's progress bar, and the
 * activity's snackbar once the update is downloaded; any other status only hides the bar.
 */
package tech.talvodor.core;

import android.view.View;
import android.widget.ProgressBar;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.InstallStatus;
import com.obvizo.jandroid.R;
import com.obvizo.jandroid.ui.activities.MainActivity;

/**
 * Follows an update's download on the main screen: a progress bar while it downloads, then the
 * snackbar that installs it.
 */
public final class InstallStateListenerImpl implements InstallStateListener {
    public final MainActivity activity;

    public InstallStateListenerImpl(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        View bar = activity.findViewById(R.id.app_download_progress_bar);
        if (state.installStatus() == InstallStatus.DOWNLOADING) {
            bar.setVisibility(View.VISIBLE);
            long total = state.totalBytesToDownload();
            // The percentage is computed in long before the cast, and a zero total skips it. For
            // example, 5,000,000 of 20,000,000 bytes gives 25.
            if (bar instanceof ProgressBar && total > 0) {
                ((ProgressBar) bar).setProgress((int) (state.bytesDownloaded() * 100 / total));
            }
            return;
        }
        bar.setVisibility(View.GONE);
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            activity.showSnackbar();
        }
    }
}
