// Stand-in for Kotlin's renamed StringsKt.contains(CharSequence, CharSequence, ignoreCase).
package tech.talvodor.core;

public final class TextUtil2Holder {
    private TextUtil2Holder() {
    }

    public static boolean contains(String text, String other, boolean ignoreCase) {
        if (ignoreCase) {
            // Lowercases both with the default locale, unlike Kotlin, which matches
            // case-insensitively character by character.
            return text.toLowerCase().contains(other.toLowerCase());
        }
        return text.contains(other);
    }
}
