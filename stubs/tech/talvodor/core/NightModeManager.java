// Stand-in for androidx.appcompat.app.AppCompatDelegate's statics (renamed): night mode hands on to
// the real AppCompatDelegate; the app locales (which appcompat 1.3.1 lacks) are kept here and
// applied as the default locale.
package tech.talvodor.core;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.Locale;

public final class NightModeManager {
    public static LocaleSet appLocales;
    public static final Object lock = new Object();

    private NightModeManager() {
    }

    public static void setDefaultNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    public static void setMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    // AppCompatDelegate finds the LocaleManager through an active delegate's context; none is kept
    // here, so there is none.
    public static Object getLocaleManager() {
        return null;
    }

    public static void applyAppLocales() {
        LocaleSet locales = appLocales;
        if (locales != null && !locales.platform.locales.isEmpty()) {
            Locale.setDefault(locales.platform.locales.get(0));
        }
    }
}
