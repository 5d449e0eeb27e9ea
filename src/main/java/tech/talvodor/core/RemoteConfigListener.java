/*
 * Adapter implementing both Play Services task listeners for a RemoteConfigManager. Success and
 * failure are each forwarded to a static method on the manager.
 */
package tech.talvodor.core;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.perf.config.RemoteConfigManager;

public final class RemoteConfigListener implements OnFailureListener, OnSuccessListener {
    public final RemoteConfigManager manager;

    public RemoteConfigListener(RemoteConfigManager remoteConfigManager) {
        this.manager = remoteConfigManager;
    }

    @Override
    public final void onSuccess(Object result) {
        // The task result is cast to Boolean, so a task of any other result type throws here.
        RemoteConfigManager.b(this.manager, (Boolean) result);
    }

    @Override
    public final void onFailure(Exception exc) {
        RemoteConfigManager.a(this.manager, exc);
    }
}
