package com.obvizo.article.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.IBinder;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media3.session.MediaLibraryService;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;

import com.obvizo.article.data.work.MakeFavouriteArticleWorker;
import com.obvizo.article.data.work.SingleArticleWorker;
import com.obvizo.article.music.media.MusicService;
import com.obvizo.article.utils.ArticleActivityHelper;
import com.obvizo.base.CommonsBase;
import com.obvizo.jandroid.R;
import com.obvizo.newsapi.NewsApiServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.TestWork;

/** The article screen, opened as the home list opens it, showing the article the worker stored in the cache. */
@RunWith(RobolectricTestRunner.class)
public class ArticlesActivityTest {

    private Context context;
    private NewsApiServer server;

    private ServiceController<MusicService> music;

    @Before
    public void startServer() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        server = TestWork.newsApi();
        // The screen's mini player binds the player service, as on a device.
        music = Robolectric.buildService(MusicService.class).create();
        IBinder binder = music.get().onBind(new Intent(MediaLibraryService.SERVICE_INTERFACE));
        shadowOf((Application) context).setComponentNameAndServiceForBindService(new ComponentName(context, MusicService.class), binder);
    }

    @After
    public void stopServer() {
        music.destroy();
        CommonsBase.INSTANCE.setPremiumFromSubscription(false);
        server.stop();
    }

    private ArticlesActivity open(long articleId) throws Exception {
        SingleArticleWorker.scheduleWork(articleId, true);
        TestWork.await(context, null, SingleArticleWorker.class.getName());
        // The home list opens it from its own screen.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ArticleActivityHelper.INSTANCE.openArticlesActivity(home, articleId, new long[] {articleId}, "3111696", false);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(ArticlesActivity.class, intent).setup().get();
    }

    private static View shown(ArticlesActivity activity, int id) throws Exception {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            View view = activity.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not shown: " + activity.getResources().getResourceEntryName(id));
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theFavouriteReachesTheCache() throws Exception {
        // A subscriber (set here by the test; the billing stand-in answers unpaid) may keep favourites.
        CommonsBase.INSTANCE.setPremiumFromSubscription(true);
        ArticlesActivity activity = open(1001L);
        shown(activity, R.id.dynamic_content);
        long before = System.currentTimeMillis();
        activity.findViewById(R.id.favourite).performClick();
        WorkInfo info = TestWork.await(context, null, MakeFavouriteArticleWorker.class.getName());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());

        SQLiteDatabase db = CacheDatabaseHelper.LOCK.getInstance(context).getReadableDatabase();
        try (Cursor cursor = db.query("article", new String[] {"favourite_timestamp"}, "_id = 1001", null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertTrue(cursor.getLong(0) >= before);
        }
    }

    @Test
    public void aPremiumArticleShowsTheSubscriptionBlockToAReaderWithoutSubscription() throws Exception {
        ArticlesActivity activity = open(1002L);
        shown(activity, R.id.dynamic_content);

        assertTrue(shown(activity, R.id.article_premium_bloc).isShown());
    }
}
