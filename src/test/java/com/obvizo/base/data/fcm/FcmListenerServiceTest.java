/*
 * Hands data bundles straight to the messaging service's onMessageReceived, then reads the
 * notifications the notification manager shadow recorded. The receive helper builds the bundle
 * from title, message and deeplink and returns every notification posted so far. The image test
 * installs a Picasso instance in the shared holder, delivers the message on a separate thread, and
 * puts null back afterwards. A push without a message must post nothing.
 */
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
import com.obvizo.base.CommonsBase;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A push message, handed to the messaging service as Firebase hands it, becomes a notification that opens its link in the main screen. */
@RunWith(RobolectricTestRunner.class)
public class FcmListenerServiceTest {

    /**
     * A null argument is stored as a null string in the bundle, which is how the last test leaves
     * out the message.
     */
    private List<Notification> receive(String title, String message, String deeplink) {
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("message", message);
        data.putString("deeplink", deeplink);
        // setupService runs the service's onCreate before the message is handed over.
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
        // The PendingIntent's shadow gives back the Intent it was built from, whose target class
        // and data show where a tap leads.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.obvizo.jandroid.ui.activities.MainActivity", opened.getComponent().getClassName());
        assertEquals("https://www.publisher.example/1002/", opened.getDataString());
    }

    @Test
    public void aPushWhoseImageCannotBeFetchedIsStillShown() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // Gives the service a loader to fetch the image with. The finally block restores null even
        // if an exception leaves the try block.
        CommonsBase.INSTANCE.setPICASSO(new Picasso.Builder(context).build());
        try {
            Bundle data = new Bundle();
            data.putString("title", "Sénégal");
            data.putString("message", "La campagne est lancée");
            data.putString("deeplink", "https://www.publisher.example/1002/");
            // Nothing listens there, so the image download fails.
            data.putString("image", "http://127.0.0.1:9/photo.jpg");
            FcmListenerService service = Robolectric.setupService(FcmListenerService.class);
            // Firebase hands messages over off the main thread, where the image is fetched.
            Thread delivery = new Thread(() -> service.onMessageReceived(new RemoteMessage(data)));
            delivery.start();
            // join blocks until delivery ends, so the checks below see the result of the failed
            // download.
            delivery.join();
        } finally {
            CommonsBase.INSTANCE.setPICASSO(null);
        }

        List<Notification> shown = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Sénégal", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void aPushWithoutMessageShowsNothing() {
        // A null message must stop the service before any notification is posted.
        assertTrue(receive("Sénégal", null, "https://www.publisher.example/1002/").isEmpty());
    }
}
