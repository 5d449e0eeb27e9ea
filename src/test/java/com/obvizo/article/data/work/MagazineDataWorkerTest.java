/*
 * Checks the magazine held in CommonsBase's shared state after MagazineDataWorker runs against a
 * local news API server. The magazine is set to null before and after each test so that no test
 * sees another's value. One test clears the value and reloads it with UtilsBase.loadMagazineData
 * to show it was saved. The other runs a successful download and then a failing one.
 */
package com.obvizo.article.data.work;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;

import com.obvizo.base.CommonsBase;
import com.obvizo.base.utils.UtilsBase;
import com.obvizo.newsapi.NewsApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.talvodor.core.TestWork;

/** The magazine download sets the current magazine and keeps it in the app's preferences for the next start. */
@RunWith(RobolectricTestRunner.class)
public class MagazineDataWorkerTest {

    private Context context;
    private NewsApiServer server;

    @Before
    public void startServer() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        server = TestWork.newsApi();
        // The magazine is global, so it is cleared here so that a title can only come from this
        // test's run.
        CommonsBase.INSTANCE.setMagazineData(null);
    }

    @After
    public void stopServer() {
        server.stop();
        CommonsBase.INSTANCE.setMagazineData(null);
    }

    @Test
    public void theMagazineIsSetAndSaved() throws Exception {
        MagazineDataWorker.Companion.scheduleWork();
        WorkInfo info = TestWork.await(context, null, MagazineDataWorker.class.getName());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());

        assertEquals("Le magazine de décembre", CommonsBase.INSTANCE.getMagazineData().getTitle());
        // The in-memory magazine is cleared before the reload, so the next assertion can only pass
        // if the title was saved to preferences.
        CommonsBase.INSTANCE.setMagazineData(null);
        UtilsBase.INSTANCE.loadMagazineData(context);
        assertEquals("Le magazine de décembre", CommonsBase.INSTANCE.getMagazineData().getTitle());
    }

    @Test
    public void aFailedDownloadKeepsTheMagazine() throws Exception {
        TestWork.run(context, OneTimeWorkRequest.from(MagazineDataWorker.class));
        // The second run fetches from the server's "missing/" path, so its download fails. The
        // worker still ends as SUCCEEDED, and the title from the first run stays.
        TestWork.pointClientsAt(server.url() + "missing/");
        WorkInfo info = TestWork.run(context, OneTimeWorkRequest.from(MagazineDataWorker.class));
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());

        assertEquals("Le magazine de décembre", CommonsBase.INSTANCE.getMagazineData().getTitle());
    }
}
