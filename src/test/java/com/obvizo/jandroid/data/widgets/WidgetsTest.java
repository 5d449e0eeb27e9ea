/*
 * Places one widget of a given provider under id 7, delivers the widget update broadcast straight
 * to that provider, and taps a button in the views it set. It then returns the last broadcast
 * intent the application sent. The flipper test checks that intent's NEXT action, its component
 * and its widget id. The list test checks that it targets BackgroundUpdateReceiver and that the
 * unique work "widget_update_now" is queued once and succeeds.
 */
package com.obvizo.jandroid.data.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.obvizo.article.data.BackgroundUpdateReceiver;
import com.obvizo.jandroid.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import tech.talvodor.core.ArticleWidgetProvider;
import tech.talvodor.core.TestWork;

/** The system's widget update gives each placed widget its views: a "next" button on the flipper, a refresh button on the list. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private Application context;
    private ShadowAppWidgetManager widgets;

    @Before
    public void startWork() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        widgets = shadowOf(AppWidgetManager.getInstance(context));
    }

    /** Places a widget of the provider, sends the system's update broadcast and taps the given button. */
    private Intent tap(ArticleWidgetProvider provider, int button) {
        int id = 7;
        // Binding id 7 to the provider's component gives the update a placed widget to set views
        // for.
        widgets.bindAppWidgetId(id, new ComponentName(context, provider.getClass()));
        // onReceive is called directly with ACTION_APPWIDGET_UPDATE and the one id, as the
        // system's update broadcast carries them.
        provider.onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {id}));
        // The views the provider set for id 7 are read back from the shadow manager, and the click
        // is expected to send a broadcast, read below as the last one recorded.
        widgets.getViewFor(id).findViewById(button).performClick();
        List<Intent> sent = shadowOf(context).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void theFlipperNextButtonAsksTheFlipperForItsNextArticle() {
        Intent next = tap(new WidgetFlipper(), R.id.widget_next);

        assertEquals("com.obvizo.jandroid.NEXT", next.getAction());
        assertEquals(WidgetFlipper.class.getName(), next.getComponent().getClassName());
        assertEquals(7, next.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }

    @Test
    public void theListRefreshButtonRunsTheWidgetUpdate() throws Exception {
        Intent refresh = tap(new WidgetList(), R.id.widget_update);

        assertEquals(BackgroundUpdateReceiver.class.getName(), refresh.getComponent().getClassName());
        // Runs the pending main-looper tasks before the unique work is queried.
        ShadowLooper.idleMainLooper();
        List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("widget_update_now").get();
        // Exactly one entry must exist under the unique name; it is then awaited by its id and
        // must end SUCCEEDED.
        assertEquals(1, work.size());
        assertEquals(WorkInfo.State.SUCCEEDED, TestWork.await(context, work.get(0).getId()).getState());
    }
}
