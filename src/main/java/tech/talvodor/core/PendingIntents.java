/*
 * Wraps PendingIntent.getForegroundService with request code 0 and the caller's flags, so sending
 * the result starts a foreground service.
 */
package tech.talvodor.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public abstract class PendingIntents {

    public static PendingIntent createForegroundIntent(int flags, Context context, Intent intent) {
        PendingIntent pendingIntent = PendingIntent.getForegroundService(context, 0, intent, flags);
        return pendingIntent;
    }
}
