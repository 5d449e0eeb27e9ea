package tech.talvodor.core;

public final class CharEqualsMatcher extends AbstractCharFilter {
    public final char expected;

    public CharEqualsMatcher(char expected) {
        super();

        this.expected = expected;
    }

    @Override
    public final boolean acceptsChar(char c) {
        return c == expected;
    }

    @Override
    public final String toString() {
        int i;
        char[] chars = {'\\', 'u', '\u0000', '\u0000', '\u0000', '\u0000'};
        int value = expected;
        for (i = 0; i < 4; i++) {
            chars[5 - i] = "0123456789ABCDEF".charAt(value & 15);
            value >>= 4;
        }
        String escaped = String.copyValueOf(chars);
        int length = String.valueOf(escaped).length();
        return ErrorReporter.appendAll(new StringBuilder(length + 18), "CharMatcher.is('", escaped, "')");
    }
}
