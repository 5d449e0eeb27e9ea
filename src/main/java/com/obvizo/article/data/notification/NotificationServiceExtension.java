/*
 * Handles each incoming push notification. It first logs a "notification_received" analytics event
 * with the id and reception date. When the payload has a title or body, an id and a launch URL, it
 * stores the notification in the cache database's notification table. It then deletes stored
 * notifications older than the configured retention window and signals observers of the
 * notification URI. Any exception along the way goes to the Crashlytics error reporter, or to a
 * warning log when that component is absent.
 */
package com.obvizo.article.data.notification;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import tech.talvodor.core.AnalyticsLogger;
import tech.talvodor.core.AppConfig;
import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.ComponentContainer;
import tech.talvodor.core.CrashlyticsComponent;
import tech.talvodor.core.CrashlyticsCore;
import tech.talvodor.core.ErrorHandler;
import tech.talvodor.core.ErrorReporter;
import tech.talvodor.core.Logger;
import tech.talvodor.core.NotificationPayload;
import tech.talvodor.core.NotificationHost;
import tech.talvodor.core.NotificationItem;
import tech.talvodor.core.NotificationReceiver;
import tech.talvodor.core.NotificationUris;

public final class NotificationServiceExtension implements NotificationReceiver {
    @Override
    public void onNotificationReceived(NotificationHost notificationHost) {
        try {
            NotificationPayload notification = notificationHost.getNotification();
            if (notification != null) {
                // The analytics event fires for every non-null payload, even ones that are later
                // not stored.
                Bundle bundle = new Bundle();
                bundle.putString("notification_id", notification.getNotificationId());
                bundle.putString("notification_reception_date", AppConfig.dateFormatter.format(new Date()));
                bundle.putString("notification_sender", "one-signal");
                AnalyticsLogger.logEvent("notification_received", bundle);
                String title = notification.getTitle();
                String body;
                // The body is read only when the title is empty. A notification with just a body,
                // such as a null title and "Hello", still passes.
                if ((title != null && title.length() > 0) || ((body = notification.getBody()) != null && body.length() > 0)) {
                    String notificationId = notification.getNotificationId();
                    if (notificationId != null && notificationId.length() > 0) {
                        String launchURL = notification.getLaunchURL();
                        if (launchURL != null && launchURL.length() > 0) {
                            NotificationItem notificationItem = new NotificationItem(notification.getNotificationId(), notification.getTitle(), notification.getBody(), System.currentTimeMillis(), notification.getLaunchURL(), notification.getBigPicture());
                            SQLiteOpenHelper instance = CacheDatabaseHelper.LOCK.getInstance(notificationHost.getContext());
                            SQLiteDatabase writableDatabase = instance != null ? instance.getWritableDatabase() : null;
                            if (writableDatabase != null) {
                                // Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so a
                                // row clashing on a unique constraint is overwritten by the new
                                // one. If the database helper or its writable database is null,
                                // the insert is skipped but the purge below still runs.
                                writableDatabase.insertWithOnConflict("notification", "deeplink", notificationItem.toContentValues(), 5);
                            }
                            // notifications older than the retention period are purged
                            long time = AppConfig.retentionSettings.getRetentionDays() < 1 ? 0 : System.currentTimeMillis() - TimeUnit.DAYS.toMillis(AppConfig.retentionSettings.getRetentionDays());
                            // With 7 retention days, the cutoff is now minus 604,800,000 ms. With
                            // a retention value below 1, the cutoff is 0, so "timestamp < 0"
                            // removes nothing and stored rows are kept indefinitely.
                            ContentResolver contentResolver = notificationHost.getContext().getContentResolver();
                            Uri uri = NotificationUris.CONTENT_URI;
                            String[] selectionArgs = {String.valueOf(time)};
                            contentResolver.delete(uri, "timestamp < ?", selectionArgs);
                            // Observers are signalled once after both the insert and the purge, so
                            // a list bound to this URI reloads with the final contents.
                            notificationHost.getContext().getContentResolver().notifyChange(uri, null);
                        }
                    }
                }
            }
        } catch (Exception e) {
            CrashlyticsComponent crashlytics = (CrashlyticsComponent) ComponentContainer.getInstance().get(CrashlyticsComponent.class);
            if (crashlytics != null) {
                CrashlyticsCore core = crashlytics.core;
                ErrorReporter.report(core, e, (ErrorHandler) core.workers.common);
                // Returning here stops the warning below from logging when the report succeeded.
                return;
            }
            Logger.warn("FirebaseCrashlytics component is not present.");
        }
    }
}
