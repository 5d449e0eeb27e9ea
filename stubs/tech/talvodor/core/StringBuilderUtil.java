// Stand-in for the renamed string-concatenation helper of an outside library: prefix then value, as text.
package tech.talvodor.core;

public final class StringBuilderUtil {
    public static String appendToString(int value, String prefix, StringBuilder builder) {
        builder.append(prefix);
        builder.append(value);
        return builder.toString();
    }
}
