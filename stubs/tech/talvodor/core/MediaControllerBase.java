// Stand-in for androidx.media's hidden MediaSessionCompat.MediaSessionImplApi21: holds the framework session it creates.
package tech.talvodor.core;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;

import androidx.media.MediaSessionManager.RemoteUserInfo;

public abstract class MediaControllerBase {
    public final MediaSession session;
    public Object sessionWrapper;

    public MediaControllerBase(Context context, String tag, Bundle sessionInfo) {
        session = createSession(context, tag, sessionInfo);
    }

    public MediaSession createSession(Context context, String tag, Bundle sessionInfo) {
        return new MediaSession(context, tag);
    }

    public abstract RemoteUserInfo getSessionInfo();

    public abstract void onSessionInfoChanged(RemoteUserInfo info);
}
