// Stand-in for Kotlin's renamed StringsKt.removePrefix(String, CharSequence).
package tech.talvodor.core;

public final class TextHelper {
    private TextHelper() {
    }

    public static String removePrefix(String text, String prefix) {
        return text.startsWith(prefix) ? text.substring(prefix.length()) : text;
    }
}
