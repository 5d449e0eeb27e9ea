/*
 * The test delivers one push through the push SDK and reads back the timestamp it was stored with.
 * It builds three more stored notifications at times relative to that day's local midnight. Then
 * it opens the notifications screen from the menu and waits until four rows are laid out. listed()
 * merges the day headers that the list's decorations draw with the rows' titles, ordered by
 * vertical position, so the result can be compared with the expected order.
 */
package tech.talvodor.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obvizo.jandroid.R;
import com.obvizo.jandroid.RunningApp;
import com.onesignal.OneSignal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** The notification history, opened from the menu tab: received and stored notifications, newest first, under their day. */
public class NotificationHistoryFragmentTest extends RunningApp.Session {

    /** A push, delivered through the push SDK, which hands it to the extension the manifest names. */
    private static void receive(Context context, String id, String title) {
        OneSignal.receiveNotification(context, new NotificationPayload(id, title, null, "https://www.news-site.example/1001/", null));
    }

    /**
     * Inserts the row straight into the notifications content provider with a chosen timestamp,
     * without the push path, so the test controls which day each item falls on.
     */
    private static void store(Context context, String id, String title, String link, long timestamp) {
        NotificationItem item = new NotificationItem(id, title, null, timestamp, link, null);
        context.getContentResolver().insert(NotificationUris.CONTENT_URI, item.toContentValues());
    }

    /** The day headers the list draws and the rows' titles, top to bottom. */
    private static List<String> listed(RecyclerView list) {
        // Keys are y positions, so the TreeMap yields texts top to bottom; two texts at the same y
        // keep only the last one put.
        TreeMap<Float, String> byHeight = new TreeMap<>();
        // A Canvas with no bitmap whose drawText only records the text; the decorations' other
        // drawing calls reach the plain Canvas.
        Canvas recorder = new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                byHeight.put(y, text);
            }
        };
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            list.getItemDecorationAt(i).onDraw(recorder, list, new RecyclerView.State());
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Half a pixel keeps a row's key apart from a header text whose y equals the row's
            // top; an equal key would replace the header.
            byHeight.put((float) row.getTop() + 0.5f, ((TextView) row.findViewById(R.id.title)).getText().toString());
        }
        return new ArrayList<>(byHeight.values());
    }

    @Test
    public void storedNotificationsAreListedNewestFirstUnderTheirDay() throws Exception {
        FragmentActivity activity = (FragmentActivity) RunningApp.openMainScreen().get();
        receive(activity, "n-today", "La campagne est lancée");
        long received;
        // The first row's timestamp is taken as the received push's, the only row stored at this
        // point.
        try (Cursor row = activity.getContentResolver().query(NotificationUris.CONTENT_URI, new String[] {"timestamp"}, null, null, null)) {
            row.moveToFirst();
            received = row.getLong(0);
        }
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(received);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // Midnight, local time, of the day the push was received.
        long today = day.getTimeInMillis();
        // With today's midnight T: T − 72 h + 10 h = T − 62 h, which is 10:00 three calendar days
        // earlier.
        long threeDaysAgo = today - TimeUnit.DAYS.toMillis(3) + TimeUnit.HOURS.toMillis(10);
        store(activity, "n-old", "Le cacao au plus haut", "https://www.news-site.example/1002/", threeDaysAgo);
        store(activity, "n-morning", "Festival à Ouagadougou", "https://www.news-site.example/1004/", today - TimeUnit.HOURS.toMillis(13));
        // T − 13 h is 11:00 yesterday and T − 12 h is noon yesterday, so "Réforme adoptée" is
        // newer and is expected above "Festival à Ouagadougou" under "Hier".
        store(activity, "n-noon", "Réforme adoptée", "https://www.news-site.example/1003/", today - TimeUnit.HOURS.toMillis(12));

        RunningApp.tapTab(activity, "Menu");
        activity.findViewById(R.id.drawer_notifications_clickable).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View screen = activity.getSupportFragmentManager().findFragmentById(R.id.top_fragment).getView();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Rows load asynchronously, so the loop polls up to 50 times (200 ms of looper time plus
        // 100 ms of real time each) until at least the four notifications are attached.
        for (int i = 0; i < 50 && list.getChildCount() < 4; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }

        // SimpleDateFormat uses the default locale for day and month names; the expected header is
        // that full date uppercased.
        String oldDay = new SimpleDateFormat("EEEE d MMMM yyyy").format(threeDaysAgo).toUpperCase(Locale.ROOT);
        assertEquals(Arrays.asList("Aujourd'hui", "La campagne est lancée", "Hier", "Réforme adoptée", "Festival à Ouagadougou",
                oldDay, "Le cacao au plus haut"), listed(list));
    }
}
