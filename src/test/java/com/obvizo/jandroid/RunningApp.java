package com.obvizo.jandroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media3.session.MediaLibraryService;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.obvizo.article.music.media.MusicService;
import com.obvizo.hp.data.work.MenuWSWorker;
import com.obvizo.newsapi.NewsApiServer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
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
import tech.talvodor.core.TestWork;

/**
 * Tests' view of the running program: the news API stand-in, the Application Jeune with its
 * player service, and activities launched as the program launches them. A test class extends
 * {@link Session}, which runs it with {@link Runner} and {@code @Config(application = Jeune.class)},
 * calls {@link #startServer()} before and {@link #stopServer()} after its tests, and
 * {@link #releasePlayer()} after each.
 */
public final class RunningApp {

    /** Creates the manifest's content providers before Application.onCreate, as a device does. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
            Object environment = ((AndroidSandbox) sandbox).getTestEnvironment();
            environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
            // A new process: the start-up initializer runs again and starts WorkManager on this
            // test's application (both are statics that would keep an earlier test's).
            clear(sandbox.bootstrappedClass(AppInitializer.class), "sInstance");
            clear(sandbox.bootstrappedClass(WorkManagerImpl.class), "sDelegatedInstance");
            clear(sandbox.bootstrappedClass(WorkManagerImpl.class), "sDefaultInstance");
            super.beforeTest(sandbox, method, bootstrappedMethod);
        }

        private static void clear(Class<?> type, String field) throws Exception {
            Field instance = type.getDeclaredField(field);
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * A test class of the running program: the stand-in serves the class's tests, and the player
     * is released after each test.
     */
    @RunWith(Runner.class)
    @Config(application = Jeune.class)
    public abstract static class Session {
        @BeforeClass
        public static void startServer() throws Exception {
            RunningApp.startServer();
        }

        @After
        public void releasePlayer() {
            RunningApp.releasePlayer();
        }

        @AfterClass
        public static void stopServer() {
            RunningApp.stopServer();
        }
    }

    public static NewsApiServer server;
    private static ServiceController<MusicService> player;

    private RunningApp() {
    }

    public static void startServer() throws Exception {
        // The clients keep the server an earlier test class pointed them at; they are set again.
        server = TestWork.newsApi();
    }

    public static void stopServer() {
        server.stop();
    }

    /**
     * Jeune.onCreate binds the player service before a test can tell Robolectric what to answer,
     * and Robolectric answers that first binding with no component name, which media3's
     * controller throws on; that connection is left out. Later bindings get the service's own
     * binder, as on a device.
     */
    public static void bindPlayer() {
        Context context = ApplicationProvider.getApplicationContext();
        try {
            ShadowLooper.idleMainLooper();
        } catch (NullPointerException unboundPlayer) {
            // the application's first player connection, see above
        }
        player = Robolectric.buildService(MusicService.class).create();
        IBinder binder = player.get().onBind(new Intent(MediaLibraryService.SERVICE_INTERFACE));
        shadowOf((Application) context).setComponentNameAndServiceForBindService(new ComponentName(context, MusicService.class), binder);
    }

    /** The player's session is released, so later tests can start their own. */
    public static void releasePlayer() {
        if (player != null) {
            player.destroy();
            player = null;
        }
    }

    public static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Launches the launcher activity named in the manifest; returns the activity it opened, launched in turn. */
    public static ActivityController<? extends Activity> openMainScreen() throws Exception {
        // Each launch starts as a new process would: no cache database open, no menu in memory,
        // no menu sync done yet (the app's statics outlive a test class here).
        TestWork.closeDatabase();
        Store.instance.update(new ArrayList(), new ArrayList());
        MenuWSWorker.lastSyncTime = 0;
        bindPlayer();
        Context context = ApplicationProvider.getApplicationContext();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        launcher.setClassName(context, context.getPackageManager().resolveActivity(launcher, 0).activityInfo.name);
        Activity splash = launch(launcher).get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Started " + splash.getClass().getName() + ", which opened " + next.getComponent().getClassName());
        ActivityController<? extends Activity> main = launch(next);
        // On a first start the bottom bar is built once MenuWSWorker has fetched the menu.
        Menu bar = ((BottomNavigationView) main.get().findViewById(R.id.bottom_bar)).getMenu();
        for (int i = 0; i < 150 && bar.size() == 0; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        return main;
    }

    /** The visible texts of the activity's window, once at least the given number shows (or after 30 s). */
    public static List<String> shown(Activity activity, int atLeast) throws Exception {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 150 && shown.size() < atLeast; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            shown.clear();
            texts(activity.getWindow().getDecorView(), shown);
        }
        return shown;
    }

    /** The visible texts of the activity's window, once they hold the given text (or after 30 s). */
    public static List<String> shownWith(Activity activity, String text) throws Exception {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 150 && !shown.contains(text); i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            shown.clear();
            texts(activity.getWindow().getDecorView(), shown);
        }
        return shown;
    }

    /** A tap on the bottom bar's tab of that title. */
    public static void tapTab(Activity activity, String title) {
        View tab = find(activity.findViewById(R.id.bottom_bar), title);
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The list row showing the text: its clickable area, as the list's adapter binds it. */
    public static View card(View root, String text) {
        View view = find(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view.findViewById(R.id.clickable);
    }

    /** The shown text view of that text under the given view, or null. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
}
