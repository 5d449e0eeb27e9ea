// Stand-in for a renamed string-building helper: appends parts in order.
package tech.talvodor.core;

public final class TextBuilders {
    private TextBuilders() {
    }

    public static StringBuilder appendParts(StringBuilder sb, String a, String b, String c, String d) {
        return sb.append(a).append(b).append(c).append(d);
    }
}
