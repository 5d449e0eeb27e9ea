// Stand-in for Kotlin's renamed StringsKt.endsWith(String, String, ignoreCase) and StringsKt.replace.
package tech.talvodor.core;

public final class StringsHelper {
    private StringsHelper() {
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, text.length() - suffix.length(), suffix, 0, suffix.length());
    }

    public static String replace(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }
}
