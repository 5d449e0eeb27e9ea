// Stand-in for androidx.core.os.LocaleListPlatformWrapper (renamed): holds the platform list.
package tech.talvodor.core;

import android.os.LocaleList;

/**
 * Unlike AndroidX's wrapper, this offers no get, size or tag methods.
 */
public final class LocaleListPlatform {
    public final LocaleList locales;

    public LocaleListPlatform(LocaleList locales) {
        this.locales = locales;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocaleListPlatform && locales.equals(((LocaleListPlatform) other).locales);
    }

    @Override
    public int hashCode() {
        return locales.hashCode();
    }
}
