package tech.talvodor.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.media3.session.MediaLibraryService;
import androidx.test.core.app.ApplicationProvider;

import com.obvizo.article.communication.ServerSetting;
import com.obvizo.article.music.media.MusicService;
import com.obvizo.jandroid.Jeune;
import com.obvizo.jandroid.R;
import com.obvizo.jandroid.StartTest;
import com.obvizo.jandroid.ui.activities.MainActivity;
import com.obvizo.newsapi.NewsApiServer;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Settings, opened from the main screen: a changed option is kept and applied when the screen is shown again. */
@RunWith(StartTest.Runner.class)
@Config(application = Jeune.class)
public class SettingsFragmentTest {

    private NewsApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new NewsApiServer(NewsApiServer.defaultDataDir(), 0);
        server.start();
        System.setProperty(ServerSetting.PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The main screen, with the player service bound as in StartTest. */
    static ActivityController<MainActivity> mainScreen() {
        Context context = ApplicationProvider.getApplicationContext();
        try {
            ShadowLooper.idleMainLooper();
        } catch (NullPointerException unboundPlayer) {
            // the application's first player connection, see StartTest
        }
        ComponentName music = new ComponentName(context, MusicService.class);
        IBinder binder = Robolectric.setupService(MusicService.class).onBind(new Intent(MediaLibraryService.SERVICE_INTERFACE));
        shadowOf((Application) context).setComponentNameAndServiceForBindService(music, binder);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(context, MainActivity.class)).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return main;
    }

    private static SettingsFragment openSettings(MainActivity activity) {
        activity.openDestination(Screen.SETTINGS, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.top_fragment);
    }

    @Test
    public void aChangedSettingIsKeptAndApplied() {
        MainActivity activity = mainScreen().get();
        SettingsFragment settings = openSettings(activity);

        settings.binding.settingsPreferencesImageQualityClickable.performClick();
        settings.binding.settingsPreferencesNightModeClickable.performClick();
        settings.binding.settingsPreferencesRememberUserSwitch.performClick();
        settings.binding.close.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        SettingsFragment again = openSettings(activity);
        assertEquals("Basse", again.binding.settingsPreferencesImageQualityOption.getText().toString());
        assertEquals("Clair", again.binding.settingsPreferencesNightModeOption.getText().toString());
        assertEquals(false, again.binding.settingsPreferencesRememberUserSwitch.isChecked());
        assertEquals(1, AppConfig.imageQuality);
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(1, activity.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE)
                .getInt("com.obvizo.jandroid.settings.image_quality", 0));
    }
}
