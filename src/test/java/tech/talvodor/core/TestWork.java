package tech.talvodor.core;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.obvizo.article.communication.AuthRestClient;
import com.obvizo.article.communication.PurchaseRestClient;
import com.obvizo.article.communication.RestClient;
import com.obvizo.article.communication.ServerSetting;
import com.obvizo.article.communication.UserRestClient;
import com.obvizo.newsapi.NewsApiServer;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

import org.robolectric.shadows.ShadowLooper;

/**
 * Starts WorkManager for a test and waits for queued work to end; starts the news API stand-in and
 * points the app's clients at it.
 */
public final class TestWork {

    public static void start(Context context) throws Exception {
        closeDatabase();
        // As in a new process: no configuration until one is fetched or stored.
        AppConfig.install(new com.obvizo.base.data.Configuration());
        Configuration configuration = new Configuration.Builder().build();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration,
                new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
    }

    /** The cache database helper is a static of the app; each test opens its own database. */
    public static void closeDatabase() throws Exception {
        Field helper = DatabaseHelperLock.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(CacheDatabaseHelper.LOCK, null);
    }

    /** Starts the news API stand-in on a free port and points the app's clients at it. */
    public static NewsApiServer newsApi() throws Exception {
        NewsApiServer server = new NewsApiServer(NewsApiServer.defaultDataDir(), 0);
        server.start();
        pointClientsAt(server.url());
        return server;
    }

    /**
     * Points every client of the news API at the given server: the clients are statics made once
     * per process, so they would keep the server an earlier test class started.
     */
    public static void pointClientsAt(String url) {
        System.setProperty(ServerSetting.PROPERTY, url);
        RestClient.DATA_SERVER = url;
        RestClient.setupRestClient();
        AuthRestClient.setDATA_SERVER(url);
        AuthRestClient.setupAuthRestClient();
        UserRestClient.setDATA_SERVER(url);
        UserRestClient.setupUserRestClient();
        UserApiHolder.userApi = UserRestClient.getREST();
        UserApiHolder.api = UserApiHolder.userApi;
        ApiHolder.setup();
        PurchaseRestClient.setDATA_SERVER(url);
        PurchaseRestClient.setupPurchaseRestClient();
        TermsApiHolder.api = ServerSetting.retrofit(url).create(TermsApi.class);
        tc8.b = ServerSetting.retrofit(url).create(kc8.class);
        SearchClientHolder.client = ServerSetting.retrofit(url).create(LegacySearchClient.class);
    }

    /** Signs the stand-in's reader in, as the sign-in form's request does. */
    public static void signIn() throws Exception {
        AppConfig.setAccount(AuthRestClient.getREST().login("lecteur@example.org", "motdepasse").execute().body().toSession());
    }

    public static WorkInfo run(Context context, WorkRequest request) throws Exception {
        WorkManager.getInstance(context).enqueue(request);
        return await(context, request.getId());
    }

    public static WorkInfo await(Context context, UUID id) throws Exception {
        return await(context, id, null);
    }

    /** Waits for the work of the given id, or (id null) the first work of the given tag. */
    public static WorkInfo await(Context context, UUID id, String tag) throws Exception {
        for (int i = 0; i < 200; i++) {
            List<WorkInfo> tagged = id == null ? WorkManager.getInstance(context).getWorkInfosByTag(tag).get() : null;
            WorkInfo info = id != null ? WorkManager.getInstance(context).getWorkInfoById(id).get()
                    : tagged.isEmpty() ? null : tagged.get(0);
            if (info != null && info.getState().isFinished()) {
                return info;
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        throw new AssertionError("the work did not finish");
    }
}
