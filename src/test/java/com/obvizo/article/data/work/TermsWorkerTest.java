/*
 * Tests how TermsWorker stores taxonomy terms in new_category, keyed by special_type. The first
 * test creates the splash activity, which queues the term loads. It then polls WorkManager until
 * the number of succeeded workers tagged with TermsWorker's class name equals the size of
 * listTermTypes. The other tests run the worker directly, with and without a term. stored reads
 * back the name and type of each category for one term, in position order.
 */
package com.obvizo.article.data.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.obvizo.jandroid.ui.activities.SplashActivity;
import com.obvizo.newsapi.NewsApiServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import tech.talvodor.core.CacheDatabaseHelper;
import tech.talvodor.core.TestWork;

/** The taxonomy terms queued by the splash screen are stored as categories. */
@RunWith(RobolectricTestRunner.class)
public class TermsWorkerTest {

    private Context context;
    private NewsApiServer server;

    @Before
    public void startServer() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        server = TestWork.newsApi();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private List<String> stored(String term) {
        List<String> names = new ArrayList<>();
        SQLiteDatabase db = CacheDatabaseHelper.LOCK.getInstance(context).getReadableDatabase();
        // The term is bound as a query argument, and each row becomes name/type, so a whole list
        // can be compared in one assertion.
        try (Cursor cursor = db.query("new_category", new String[] {"name", "type"}, "special_type = ?", new String[] {term},
                null, null, "position")) {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0) + "/" + cursor.getString(1));
            }
        }
        return names;
    }

    private WorkInfo.State run(Data input) throws Exception {
        return TestWork.run(context, new OneTimeWorkRequest.Builder(TermsWorker.class).setInputData(input).build()).getState();
    }

    @Test
    public void theSplashScreenLoadsTheTerms() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).create();
        // The list terms start at once (the partner terms a minute later): wait for all of them.
        for (int i = 0; i < 200; i++) {
            // finished is recounted from zero each round, because the tag query returns all tagged
            // work whatever its state.
            int finished = 0;
            for (WorkInfo info : WorkManager.getInstance(context).getWorkInfosByTag(TermsWorker.class.getName()).get()) {
                finished += info.getState() == WorkInfo.State.SUCCEEDED ? 1 : 0;
            }
            // The loop stops once the count reaches the size of listTermTypes. Otherwise it gives
            // up after 200 rounds of 50 ms, about ten seconds, and the assertions run on whatever
            // has been stored.
            if (finished == TermsWorker.listTermTypes.size()) {
                break;
            }
            // Idling the main looper runs the tasks posted to it between checks.
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // Categories come back in position order, so the order of the list is checked as well as
        // the names.
        assertEquals(List.of("Politique/topic", "Économie/topic", "Culture/topic"), stored("thematique"));
        assertEquals(List.of("Sénégal/geozone", "Côte d'Ivoire/geozone", "Cameroun/geozone"), stored("zone-geographique"));
    }

    @Test
    public void aTermListTheServerLacksStoresNothing() throws Exception {
        assertEquals(WorkInfo.State.SUCCEEDED, run(new Data.Builder().putString("term", "job_thematique").build()));
        // An unknown list stores no rows, and no last-modified value is saved under the term's key
        // either.
        assertEquals(List.of(), stored("job_thematique"));
        assertNull(context.getSharedPreferences("com.obvizo.jandroid.terms_last_modified_save", 0).getString("job_thematique", null));
    }

    @Test
    public void withoutATermNothingIsFetched() throws Exception {
        // Empty input still ends in SUCCEEDED, so a missing term is not reported as a failure.
        assertEquals(WorkInfo.State.SUCCEEDED, run(Data.EMPTY));
    }
}
