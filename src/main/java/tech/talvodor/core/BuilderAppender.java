package tech.talvodor.core;

/** Joins short texts. */
public final class BuilderAppender {
    private BuilderAppender() {
    }

    /** The text, then the value. */
    public static String append(Object value, String text) {
        return text + value;
    }

    /** The builder's contents, then the prefix, then the number. */
    public static String concat(int number, String prefix, StringBuilder builder) {
        return builder.append(prefix).append(number).toString();
    }
}
