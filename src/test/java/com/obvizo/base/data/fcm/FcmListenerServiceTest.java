package com.obvizo.base.data.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A push message, handed to the messaging service as Firebase hands it, becomes a notification that opens its link in the main screen. */
@RunWith(RobolectricTestRunner.class)
public class FcmListenerServiceTest {

    private List<Notification> receive(String title, String message, String deeplink) {
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("message", message);
        data.putString("deeplink", deeplink);
        Robolectric.setupService(FcmListenerService.class).onMessageReceived(new RemoteMessage(data));
        Context context = ApplicationProvider.getApplicationContext();
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void aPushBecomesANotificationThatOpensItsArticle() {
        List<Notification> shown = receive("Sénégal", "La campagne est lancée", "https://www.publisher.example/1002/");

        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Sénégal", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("La campagne est lancée", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.obvizo.jandroid.ui.activities.MainActivity", opened.getComponent().getClassName());
        assertEquals("https://www.publisher.example/1002/", opened.getDataString());
    }

    @Test
    public void aPushWithoutMessageShowsNothing() {
        assertTrue(receive("Sénégal", null, "https://www.publisher.example/1002/").isEmpty());
    }
}
