package tech.talvodor.core;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

/**
 * Hands the update info request's answer to an UpdateAction; kind is the action's own kind.
 */
public final class UpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final UpdateAction action;
    public final byte kind;

    public UpdateSuccessListener(UpdateAction action, byte kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        action.run(info);
    }
}
