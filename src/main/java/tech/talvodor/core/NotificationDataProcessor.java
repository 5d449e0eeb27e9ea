/*
 * Contract for handling a notification's JSON data, with id, flag and timestamp, resuming through
 * a suspend continuation.
 */
package tech.talvodor.core;

import android.content.Context;

import org.json.JSONObject;

public interface NotificationDataProcessor {
   Object processNotificationData(final Context context, final int notificationId, final JSONObject data, final boolean flag, final long timestamp, final SuspendContinuation continuation);
}
