package tech.talvodor.core;

import android.content.Context;
import android.media.session.MediaSessionManager;
import android.os.Bundle;

public class MediaControllerHolder extends MediaControllerBase {
    public MediaControllerHolder(Context context, String packageName, Bundle connectionHints) {
        super(context, packageName, connectionHints);
    }

    @Override
    public final SessionInfo getSessionInfo() {
        // Wraps the controller currently being served.
        MediaSessionManager.RemoteUserInfo info = this.session.getCurrentControllerInfo();
        return new SessionInfo(info);
    }

    /**
     * Session info changes are ignored here.
     */
    @Override
    public final void onSessionInfoChanged(SessionInfo info) {
    }
}
