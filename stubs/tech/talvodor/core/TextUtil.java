// Stand-in for the Kotlin string-template helper under its renamed name: joinNumber appends the text, then the number.
package tech.talvodor.core;

public final class TextUtil {

    private TextUtil() {
    }

    public static String joinNumber(int number, String text, StringBuilder builder) {
        return builder.append(text).append(number).toString();
    }
}
