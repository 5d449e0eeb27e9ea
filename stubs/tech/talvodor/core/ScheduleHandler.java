// Stands in for the media player's renamed handler wrapper: hands each call on to an Android Handler.
package tech.talvodor.core;

import android.os.Handler;

public final class ScheduleHandler {
    public final Handler messageHandler;

    public ScheduleHandler(Handler handler) {
        this.messageHandler = handler;
    }

    public final void removeMessages(int what) {
        messageHandler.removeMessages(what);
    }

    public final boolean post(Runnable runnable) {
        return messageHandler.post(runnable);
    }
}
