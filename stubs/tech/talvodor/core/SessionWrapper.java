// Stands in for the media session's renamed wrapper around the session's controller.
package tech.talvodor.core;

import android.media.session.MediaController;

public class SessionWrapper {
    public MediaController mediaController;
}
