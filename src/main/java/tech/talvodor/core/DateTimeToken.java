/*
 * Pattern token carrying a literal string and a type byte that selects its behavior. Type 0
 * appends its text unquoted and, when formatting, sets the calendar's time zone from an offset
 * string. Other types append the text quoted through PatternBuilder and leave the calendar
 * unchanged. isEmpty is overridden only for type 1, where it checks whether the text starts with a
 * digit, looking past one leading apostrophe.
 */
package tech.talvodor.core;

import java.util.Calendar;
import java.util.TimeZone;

public final class DateTimeToken extends Formatter {
    /**
     * The three shared constants are built identically, each with an empty literal and type 0.
     */
    public static final DateTimeToken EMPTY_TOKEN = new DateTimeToken("", (byte) 0);
    public static final DateTimeToken ZONE_TOKEN = new DateTimeToken("", (byte) 0);
    public static final DateTimeToken LITERAL_TOKEN = new DateTimeToken("", (byte) 0);
    public final byte type;
    public final String literal;

    public DateTimeToken(String literal, byte type) {
        this.type = type;
        // Both branches store the literal unchanged, so the type does not affect construction.
        switch (type) {
            case 0:
                this.literal = literal;
                return;
            default:
                this.literal = literal;
                return;
        }
    }

    @Override
    public final boolean appendTo(PatternBuilder that, StringBuilder stringBuilder) {
        byte type = this.type;
        String text = this.literal;
        // The result reports whether the text went in unquoted: true for type 0, false for every
        // other type.
        switch (type) {
            case 0:
                stringBuilder.append(text);
                return true;
            default:
                PatternBuilder.appendQuoted(stringBuilder, text, true);
                return false;
        }
    }

    @Override
    public final void formatDate(PatternBuilder that, Calendar calendar, String timezone) {
        switch (type) {
            case 0:
                // An empty offset selects UTC; otherwise the offset is appended to "GMT", so
                // "+05:30" becomes the zone GMT+05:30.
                if (timezone.equals("")) {
                    calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
                    return;
                }
                calendar.setTimeZone(TimeZone.getTimeZone("GMT".concat(timezone)));
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean isEmpty() {
        switch (type) {
            case 1:
                String text = this.literal;
                // A type-1 token needs a non-empty literal, and at least two characters when it
                // starts with an apostrophe, or charAt throws; for example "'5" and "7a" give
                // true, "ab" gives false.
                char charAt = text.charAt(0);
                if (charAt != '\'') {
                    return Character.isDigit(charAt);
                }
                return Character.isDigit(text.charAt(1));
            default:
                return super.isEmpty();
        }
    }
}
