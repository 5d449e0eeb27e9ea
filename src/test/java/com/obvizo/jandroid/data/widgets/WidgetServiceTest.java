/*
 * Fills the cache by running the home section's NewSectionWorker against a local news API server,
 * then builds list-widget rows through WidgetService's view factory and checks their order and
 * titles. A second test creates two flipper widgets and checks that a tap on "next" in the first
 * one broadcasts that widget's id. Setup fails unless the section work SUCCEEDED, so no test
 * starts from an unfilled cache.
 */
package com.obvizo.jandroid.data.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;

import com.obvizo.article.data.work.NewSectionWorker;
import com.obvizo.jandroid.R;
import com.obvizo.newsapi.NewsApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import tech.talvodor.core.ArticleConstants;
import tech.talvodor.core.SectionWorkScheduler;
import tech.talvodor.core.TestWork;

/** The list widget's views, made by its remote-views service as the launcher asks for them, show the home articles kept in the cache. */
@RunWith(RobolectricTestRunner.class)
public class WidgetServiceTest {

    private Application context;
    private NewsApiServer server;

    @Before
    public void fillTheCache() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        server = TestWork.newsApi();
        // Schedules the section work for ArticleConstants.categoryId; the assertion below waits
        // for the NewSectionWorker run to finish.
        SectionWorkScheduler.schedule(ArticleConstants.categoryId, null, true, null, null, 24);
        assertEquals(WorkInfo.State.SUCCEEDED, TestWork.await(context, null, NewSectionWorker.class.getName()).getState());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theListWidgetShowsTheCachedHomeArticles() throws Exception {
        // The factory is built from this intent, which carries widget id 7 and a widget_type of 2.
        Intent intent = new Intent(context, WidgetService.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7)
                .putExtra("widget_type", 2);
        RemoteViewsService.RemoteViewsFactory factory =
                Robolectric.setupService(WidgetService.class).onGetViewFactory(intent);
        // getCount stays 0 until rows arrive, so the loop polls up to 200 times with 20 ms sleeps,
        // about 4 s of real time.
        factory.onCreate();
        for (int i = 0; i < 200 && factory.getCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        // More than one row is required, because the first two rows are checked in order below.
        assertTrue(factory.getCount() > 1);
        // Each RemoteViews is inflated into a fresh FrameLayout parent so that its title view can
        // be read.
        View first = factory.getViewAt(0).apply(context, new FrameLayout(context));
        assertEquals("Élections au Sénégal : la campagne est lancée", ((TextView) first.findViewById(R.id.title)).getText().toString());
        View second = factory.getViewAt(1).apply(context, new FrameLayout(context));
        assertEquals("Le cours du cacao atteint un record", ((TextView) second.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void nextOnOneOfTwoFlipperWidgetsIsSentForThatWidget() {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        // Places two flipper widgets with the flipper layout and returns their two ids.
        int[] ids = widgets.createWidgets(WidgetFlipper.class, R.layout.widget_flipper_layout, 2);

        // Only the first widget is tapped, so a broadcast carrying ids[1], or no id at all, fails
        // the check below.
        widgets.getViewFor(ids[0]).findViewById(R.id.widget_next).performClick();

        List<Intent> sent = shadowOf(context).getBroadcastIntents();
        // The last broadcast recorded is taken as the one the tap sent; -1 is the default when the
        // id extra is absent.
        assertEquals(ids[0], sent.get(sent.size() - 1).getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
    }
}
