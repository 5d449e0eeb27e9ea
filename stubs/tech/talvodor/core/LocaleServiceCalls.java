// Stand-in for AppCompatDelegate's calls into the platform LocaleManager (renamed; API 33).
package tech.talvodor.core;

import android.app.LocaleManager;
import android.os.LocaleList;

public final class LocaleServiceCalls {

    private LocaleServiceCalls() {
    }

    public static LocaleList getApplicationLocales(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void setApplicationLocales(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
