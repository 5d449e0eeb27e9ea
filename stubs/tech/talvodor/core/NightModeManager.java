// Stand-in for AppCompat's renamed AppCompatDelegate night mode setting; hands on to it.
package tech.talvodor.core;

import androidx.appcompat.app.AppCompatDelegate;

public final class NightModeManager {
    private NightModeManager() {
    }

    public static void setDefaultNightMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    public static void setMode(int mode) {
        AppCompatDelegate.setDefaultNightMode(mode);
    }
}
