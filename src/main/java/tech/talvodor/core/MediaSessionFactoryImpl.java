/*
 * MediaControllerHolder subclass whose createSession builds the platform MediaSession through
 * PlatformApis.newMediaSession with the given context, string and extras bundle; the constructor
 * passes the same three values to the superclass.
 */
package tech.talvodor.core;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Bundle;

public final class MediaSessionFactoryImpl extends MediaControllerHolder {
    @Override
    public final MediaSession createSession(Context context, String str, Bundle bundle) {
        return PlatformApis.newMediaSession(context, str, bundle);
    }

    public MediaSessionFactoryImpl(Context context, String str, Bundle bundle) {
        super(context, str, bundle);
    }
}
