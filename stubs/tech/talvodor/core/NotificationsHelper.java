// Stand-in for androidx.core.app.NotificationManagerCompat (renamed): holds the platform manager.
package tech.talvodor.core;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Offers no notify or cancel methods, unlike the AndroidX class.
 */
public final class NotificationsHelper {
    public final Context context;
    public final NotificationManager notificationManager;

    public NotificationsHelper(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
