/*
 * The test opens the settings from the menu tab, taps the night-mode and image-quality rows once
 * each and sets the text-size slider. It closes the screen and opens it again. The reopened
 * fragment is a new instance, so its binding shows what was kept rather than the old views. Last,
 * it checks the effects: the default night mode, resized image URLs and the example text size.
 */
package tech.talvodor.core;

import static org.junit.Assert.assertEquals;

import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentActivity;

import com.obvizo.jandroid.R;
import com.obvizo.jandroid.RunningApp;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/** The settings, opened from the menu tab: changed options are kept when shown again and applied. */
public class SettingsFragmentTest extends RunningApp.Session {

    /** The menu's settings row, tapped; returns the screen it shows. */
    static SettingsFragment openSettings(FragmentActivity activity) {
        activity.findViewById(R.id.drawer_settings_clickable).performClick();
        // Running the looper for a second lets the fragment transaction commit before
        // findFragmentById looks for it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.top_fragment);
    }

    private static void tap(SettingsFragment settings, int id) {
        settings.getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void changedSettingsAreKeptAndApplied() throws Exception {
        FragmentActivity activity = (FragmentActivity) RunningApp.openMainScreen().get();
        RunningApp.tapTab(activity, "Menu");
        SettingsFragment settings = openSettings(activity);

        tap(settings, R.id.settings_preferences_night_mode_clickable);
        tap(settings, R.id.settings_preferences_image_quality_clickable);
        // The slider's value is set directly instead of through a drag.
        settings.binding.settingsPreferencesTextSeekbar.setValue(4f);
        tap(settings, R.id.close);

        SettingsFragment again = openSettings(activity);
        assertEquals("Clair", again.binding.settingsPreferencesNightModeOption.getText().toString());
        assertEquals("Basse", again.binding.settingsPreferencesImageQualityOption.getText().toString());
        assertEquals(4f, again.binding.settingsPreferencesTextSeekbar.getValue(), 0f);

        // Applied: the light theme, low-resolution images (half-size resized URLs), the example
        // text at the chosen step (17 + 2 × 4 sp).
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals("https://img.example/a.jpg?width=100,height=50",
                AppHelpers.resizeImageUrl(200, "https://img.example/a.jpg?width=42,height=42", 100));
        TextView example = again.binding.settingsPreferencesTextExample;
        // getTextSize returns pixels, so the expected 25 sp is converted with the display metrics;
        // the tolerance is 0.01 px.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 25, activity.getResources().getDisplayMetrics()),
                example.getTextSize(), 0.01f);
    }
}
