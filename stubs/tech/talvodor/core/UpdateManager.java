// Stand-in for Play Core's AppUpdateManager under its renamed name: there is never an update.
package tech.talvodor.core;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.appupdate.AppUpdateInfo;

public final class UpdateManager {
    public final InstallListenerRegistry listenerRegistry = new InstallListenerRegistry();
    private final Context context;

    public UpdateManager(Context context) {
        this.context = context;
    }

    public Task<AppUpdateInfo> requestUpdateInfo() {
        return Tasks.forResult(new AppUpdateInfo(context.getPackageName()));
    }
}
