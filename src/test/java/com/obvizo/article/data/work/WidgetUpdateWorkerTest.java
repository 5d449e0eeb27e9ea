/*
 * Tests that WidgetUpdateWorker queues exactly one NewSectionWorker when one widget is bound.
 * Robolectric's AppWidgetManager shadow is allowed to bind, and widget id 5 is bound to the second
 * entry of ArticleConstants.widgetClasses. The update is then scheduled and awaited by tag, and
 * the work queued under NewSectionWorker's tag is counted.
 */
package com.obvizo.article.data.work;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.talvodor.core.ArticleConstants;
import tech.talvodor.core.TestWork;
import tech.talvodor.core.WidgetScheduler;

/** With a widget on the home screen, the widget refresh queues one load of the widgets' section. */
@RunWith(RobolectricTestRunner.class)
public class WidgetUpdateWorkerTest {

    @Test
    public void aPlacedWidgetQueuesTheSectionLoad() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        AppWidgetManager widgets = AppWidgetManager.getInstance(context);
        // The shadow refuses binding unless it is told to allow it, and then the refresh would
        // find no widget.
        shadowOf(widgets).setAllowedToBindAppWidgets(true);
        widgets.bindAppWidgetIdIfAllowed(5, new ComponentName(context, ArticleConstants.widgetClasses[1]));

        WidgetScheduler.scheduleUpdate(context);
        WorkInfo info = TestWork.await(context, null, WidgetUpdateWorker.class.getName());

        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        // The tag query counts work in any state, so one means a single load was queued, whether
        // or not it has run.
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosByTag(NewSectionWorker.class.getName()).get().size());
    }
}
