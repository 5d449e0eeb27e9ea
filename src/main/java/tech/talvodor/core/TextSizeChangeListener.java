/*
 * Turns each slider change into three steps in order: log the size the step stands for, store the
 * step in preferences, and restyle the example text if the settings view is still there. The
 * stored value is the slider step, not the size in points.
 */
package tech.talvodor.core;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.slider.Slider;
import com.obvizo.jandroid.R;

/**
 * The text size slider of the settings: the step is stored at once, logged as a size in points,
 * and the example text takes it.
 */
public final class TextSizeChangeListener implements Slider.OnChangeListener {
    public final SharedPreferences preferences;
    public final SettingsFragment fragment;

    public TextSizeChangeListener(SharedPreferences preferences, SettingsFragment fragment) {
        this.preferences = preferences;
        this.fragment = fragment;
    }

    @Override
    public void onValueChange(Slider slider, float value, boolean fromUser) {
        Bundle bundle = new Bundle();
        // The size is min plus step times the slider value; with a min of 14 and a step of 1,
        // value 3 gives 17. The int cast truncates, so 16.8 is logged as "16".
        float size = ResourcesCompat.getFloat(fragment.getResources(), R.dimen.text_size_17_min)
                + ResourcesCompat.getFloat(fragment.getResources(), R.dimen.text_size_17_step) * value;
        bundle.putString("txt_size", String.valueOf((int) size));
        AnalyticsLogger.logEvent("param_text_size_tap", bundle);
        if (preferences != null) {
            // The fractional slider value is truncated to an int step; commit writes synchronously
            // before the example text is updated.
            preferences.edit().putInt("com.obvizo.jandroid.settings.text_size", (int) value).commit();
        }
        // The binding is null when the fragment has no view, and then only the log and the stored
        // step take effect.
        if (fragment.binding != null) {
            TextSizeApplier.applyTextSize(fragment.binding.settingsPreferencesTextExample);
        }
    }
}
