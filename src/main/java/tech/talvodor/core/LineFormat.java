/*
 * Holds newline and indent strings plus an enabled flag, and accepts only \r and \n in newline and
 * only spaces and tabs in indent.
 */
package tech.talvodor.core;

public final class LineFormat {
    public static final LineFormat EMPTY = new LineFormat("", "", false);
    public final boolean enabled;
    public final String indent;
    public final String newline;

    static {
        new LineFormat("\n", "  ", true);
    }

    public LineFormat(String newlineStr, String indentStr, boolean enabled) {
        if (!newlineStr.matches("[\r\n]*")) {
            Logger2.fail("Only combinations of \\n and \\r are allowed in newline.");
            // If Logger2.fail returns, throw null raises a NullPointerException, so bad input
            // never yields an instance.
            throw null;
        }
        if (!indentStr.matches("[ \t]*")) {
            Logger2.fail("Only combinations of spaces and tabs are allowed in indent.");
            throw null;
        }
        this.newline = newlineStr;
        this.indent = indentStr;
        this.enabled = enabled;
    }

}
