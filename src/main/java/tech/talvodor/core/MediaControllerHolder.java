/*
 * Media controller subclass that reports the platform session's current controller as an androidx
 * RemoteUserInfo and takes no action on session-info changes.
 */
package tech.talvodor.core;

import android.content.Context;
import android.media.session.MediaSessionManager;
import android.os.Bundle;

import androidx.media.MediaSessionManager.RemoteUserInfo;

public class MediaControllerHolder extends MediaControllerBase {
    public MediaControllerHolder(Context context, String packageName, Bundle connectionHints) {
        super(context, packageName, connectionHints);
    }

    @Override
    public final RemoteUserInfo getSessionInfo() {
        // A new androidx RemoteUserInfo wraps the platform value on each call.
        MediaSessionManager.RemoteUserInfo info = this.session.getCurrentControllerInfo();
        return new RemoteUserInfo(info);
    }

    @Override
    public final void onSessionInfoChanged(RemoteUserInfo info) {
    }
}
