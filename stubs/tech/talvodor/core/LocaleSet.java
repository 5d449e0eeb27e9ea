// Stand-in for androidx.core.os.LocaleListCompat (renamed): a locale list wrapping the platform's.
package tech.talvodor.core;

import android.os.LocaleList;

/**
 * Always wraps android.os.LocaleList, which needs API 24, whereas LocaleListCompat falls back to
 * its own list below it.
 */
public final class LocaleSet {
    public static final LocaleSet empty = new LocaleSet(new LocaleListPlatform(LocaleList.getEmptyLocaleList()));

    public final LocaleListPlatform platform;

    public LocaleSet(LocaleListPlatform platform) {
        this.platform = platform;
    }

    public static LocaleSet fromTags(String tags) {
        return new LocaleSet(new LocaleListPlatform(LocaleLists.fromTags(tags)));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocaleSet && platform.equals(((LocaleSet) other).platform);
    }

    @Override
    public int hashCode() {
        return platform.hashCode();
    }
}
