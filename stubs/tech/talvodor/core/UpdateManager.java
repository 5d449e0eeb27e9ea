// Play Core's AppUpdateManager under its renamed name: hands on to the real one.
package tech.talvodor.core;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;

public final class UpdateManager {
    public final InstallListenerRegistry listenerRegistry = new InstallListenerRegistry();
    private final Context context;

    public UpdateManager(Context context) {
        this.context = context;
    }

    public Task<AppUpdateInfo> requestUpdateInfo() {
        return AppUpdateManagerFactory.create(context).getAppUpdateInfo();
    }

    public void startFlexibleUpdate(AppUpdateInfo info, Activity activity) {
        try {
            // Play Core's startUpdateFlowForResult throws SendIntentException; this stub swallows
            // it silently and fixes the request code at 1.
            AppUpdateManagerFactory.create(context).startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, 1);
        } catch (IntentSender.SendIntentException e) {
        }
    }

    public void completeUpdate() {
        AppUpdateManagerFactory.create(context).completeUpdate();
    }
}
