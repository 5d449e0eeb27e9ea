// Stand-in for androidx.core.os.LocaleListCompat's platform helper (renamed).
package tech.talvodor.core;

import android.os.LocaleList;

public final class LocaleLists {

    private LocaleLists() {
    }

    public static LocaleList fromTags(String tags) {
        return LocaleList.forLanguageTags(tags);
    }
}
