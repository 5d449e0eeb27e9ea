// Stands in for Kotlin stdlib's renamed string-building helper.
package tech.talvodor.core;

public final class TextJoin {
    private TextJoin() {
    }

    public static String finish(StringBuilder sb, String text, String end) {
        sb.append(text);
        sb.append(end);
        return sb.toString();
    }
}
