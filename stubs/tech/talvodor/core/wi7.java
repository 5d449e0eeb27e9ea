// Stand-in for kotlin.text.StringsKt under its renamed name: hands on to the Kotlin stdlib.
package tech.talvodor.core;

import kotlin.text.StringsKt;

public final class wi7 {
    private wi7() {
    }

    /** StringsKt.contains(CharSequence, CharSequence, ignoreCase). */
    public static boolean X(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    /** StringsKt.replace(String, oldValue, newValue), case-sensitive. */
    public static String c0(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }
}
