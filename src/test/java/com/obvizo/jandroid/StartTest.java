package com.obvizo.jandroid;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media3.session.MediaLibraryService;
import androidx.test.core.app.ApplicationProvider;

import com.obvizo.article.communication.ServerSetting;
import com.obvizo.article.music.media.MusicService;
import com.obvizo.newsapi.NewsApiServer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.internal.AndroidSandbox;
import org.robolectric.internal.bytecode.Sandbox;
import org.robolectric.shadows.ShadowLooper;

import tech.talvodor.core.Store;

/**
 * The start: the news API stand-in, then the launcher activity named in the manifest under the
 * Application Jeune, run on to the screen it opens; prints that activity and the texts it shows.
 * README's start command runs this class.
 */
@RunWith(StartTest.Runner.class)
@Config(application = Jeune.class)
public class StartTest {

    /** Creates the manifest's content providers before Application.onCreate, as a device does. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
            environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }
    }

    private static NewsApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new NewsApiServer(NewsApiServer.defaultDataDir(), 0);
        server.start();
        System.setProperty(ServerSetting.PROPERTY, server.url());
    }

    private ServiceController<MusicService> player;

    @After
    public void stopPlayer() {
        // The player's session is released, so later tests can start their own.
        player.destroy();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static List<String> shown(Activity activity, int atLeast) throws Exception {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 150 && shown.size() < atLeast; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            shown.clear();
            texts(activity.getWindow().getDecorView(), shown);
        }
        return shown;
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theLauncherOpensTheMainScreen() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // Jeune.onCreate binds the player service before a test can tell Robolectric what to
        // answer, and Robolectric answers that first binding with no component name, which
        // media3's controller throws on; that connection is left out. Later bindings get the
        // service's own binder, as on a device.
        try {
            ShadowLooper.idleMainLooper();
        } catch (NullPointerException unboundPlayer) {
            // the application's first player connection, see above
        }
        ComponentName music = new ComponentName(context, MusicService.class);
        player = Robolectric.buildService(MusicService.class).create();
        IBinder binder = player.get().onBind(new Intent(MediaLibraryService.SERVICE_INTERFACE));
        shadowOf((Application) context).setComponentNameAndServiceForBindService(music, binder);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        launcher.setClassName(context, context.getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        Activity splash = launch(launcher).get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Started " + splash.getClass().getName() + ", which opened " + next.getComponent().getClassName());
        ActivityController<? extends Activity> main = launch(next);
        // On a first start the bottom bar waits for the menu that MenuWSWorker fetches; the main
        // screen builds it when it is shown again, as after the reader comes back to the app.
        for (int i = 0; i < 150 && Store.instance.bottomBarItems().isEmpty(); i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        main.pause().stop().restart().start().resume();
        List<String> shown = shown(main.get(), 6);
        System.out.println("Showing " + main.get().getClass().getName() + ":");
        for (String text : shown) {
            System.out.println("  " + text);
        }
        // The bottom bar holds the tabs of the stand-in's menu, and the home tab lists its articles.
        assertTrue(shown.containsAll(Arrays.asList("À la une", "Menu", "Recherche", "Élections au Sénégal : la campagne est lancée")));
    }
}
