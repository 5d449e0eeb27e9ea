/*
 * Checks the push path end to end. Each test empties the notification table and seeds one old row,
 * n0, with timestamp 1000. It then hands a payload to OneSignal.receiveNotification and reads back
 * the table. The rows come back as one string in notification_id order, so a test sees in one
 * value both what was added and what was removed.
 */
package com.obvizo.article.data.notification;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import com.onesignal.OneSignal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.TestWork;
import tech.talvodor.core.NotificationPayload;

/** A received push, handed by the push SDK to the extension the manifest names, is kept in the notification list. */
@RunWith(RobolectricTestRunner.class)
public class NotificationServiceExtensionTest {

    private Context context;
    private SQLiteDatabase db;

    @Before
    public void keepAnOldNotification() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.closeDatabase();
        // The writable database comes from the same helper instance the app uses, so rows written
        // here are the ones the extension sees.
        db = CacheDatabaseHelper.LOCK.getInstance(context).getWritableDatabase();
        db.delete("notification", null, null);
        ContentValues old = new ContentValues();
        old.put("notification_id", "n0");
        old.put("title", "Ancienne");
        // This low timestamp makes n0 an old notification for the check that follows.
        old.put("timestamp", 1000L);
        old.put("deeplink", "https://www.publisher.example/1001/");
        db.insert("notification", null, old);
    }

    /**
     * Returns each row as "id title deeplink;" in notification_id order. An empty table gives an
     * empty string.
     */
    private String receive(NotificationPayload payload) {
        OneSignal.receiveNotification(context, payload);
        StringBuilder rows = new StringBuilder();
        try (Cursor cursor = db.query("notification", new String[] {"notification_id", "title", "deeplink"}, null, null, null, null, "notification_id")) {
            while (cursor.moveToNext()) {
                rows.append(cursor.getString(0)).append(' ').append(cursor.getString(1)).append(' ').append(cursor.getString(2)).append(';');
            }
        }
        return rows.toString();
    }

    @Test
    public void theNotificationIsStoredAndThoseOlderThanTheRetentionAreRemoved() {
        String rows = receive(new NotificationPayload("n1", "Sénégal", "La campagne est lancée", "https://www.publisher.example/1002/", null));

        // Only n1 is left. The seeded n0 is gone, so storing the new notification also pruned the
        // old one.
        assertEquals("n1 Sénégal https://www.publisher.example/1002/;", rows);
    }

    @Test
    public void aNotificationWithoutLinkIsNotStored() {
        // This payload has no link.
        String rows = receive(new NotificationPayload("n1", "Sénégal", "La campagne est lancée", null, null));

        // Nothing new is stored, and n0 is still there, so this path neither adds nor prunes.
        assertEquals("n0 Ancienne https://www.publisher.example/1001/;", rows);
    }
}
