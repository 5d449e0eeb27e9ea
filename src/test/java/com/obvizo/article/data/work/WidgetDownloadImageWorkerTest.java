/*
 * Tests that WidgetDownloadImageWorker puts the widget's image into the loader held in
 * AppConfig.picasso. Setup starts the local news API, builds the image URL on it and installs a
 * new v16 loader. loadedOffline sets the static imageUrls, runs the worker, stops the server and
 * then asks the loader for the URL, so a non-null answer can come only from what the run kept.
 */
package com.obvizo.article.data.work;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;

import com.obvizo.newsapi.NewsApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.talvodor.core.AppConfig;
import tech.talvodor.core.TestWork;
import tech.talvodor.core.v16;

/** A widget's images are downloaded into the image loader, so the widget shows them without the network. */
@RunWith(RobolectricTestRunner.class)
public class WidgetDownloadImageWorkerTest {

    private Context context;
    private NewsApiServer server;
    private String url;

    @Before
    public void startServer() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        server = TestWork.newsApi();
        url = server.url() + "images/une.png";
        AppConfig.picasso = new v16();
    }

    /** Runs the download as the widget's list factory queues it, then asks the loader offline. */
    private boolean loadedOffline(Data input) throws Exception {
        // imageUrls is static, so it is set before each run instead of being passed in the input
        // data.
        WidgetDownloadImageWorker.imageUrls = new String[] {url};
        WorkInfo info = TestWork.run(context, new OneTimeWorkRequest.Builder(WidgetDownloadImageWorker.class).setInputData(input).build());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        // Stopping the server before the lookup is what lets a non-null result prove the image was
        // kept.
        server.stop();
        return AppConfig.picasso.d(url).b() != null;
    }

    @Test
    public void theWidgetImagesAreKeptByTheLoader() throws Exception {
        assertEquals(true, loadedOffline(new Data.Builder().putInt("widget_id", 5).build()));
    }

    @Test
    public void withoutAWidgetIdNothingIsLoaded() throws Exception {
        // Without widget_id the worker still succeeds but keeps nothing, so the lookup returns
        // null.
        assertEquals(false, loadedOffline(Data.EMPTY));
    }
}
