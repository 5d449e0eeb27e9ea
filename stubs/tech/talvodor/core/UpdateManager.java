// Play Core's AppUpdateManager under its renamed name: hands on to the real one.
package tech.talvodor.core;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

public final class UpdateManager {
    public final InstallListenerRegistry listenerRegistry = new InstallListenerRegistry();
    private final Context context;

    public UpdateManager(Context context) {
        this.context = context;
    }

    public Task<AppUpdateInfo> requestUpdateInfo() {
        return AppUpdateManagerFactory.create(context).getAppUpdateInfo();
    }
}
