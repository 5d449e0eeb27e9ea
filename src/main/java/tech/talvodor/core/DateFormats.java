/*
 * Builds date formatters from DateFormatter.FACTORY in a static initialiser and exposes the one
 * whose pattern ends in a zone offset as ISO_OFFSET_DATE_TIME.
 */
package tech.talvodor.core;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Shared date formatters created through {@link DateFormatter#FACTORY}.
 */
public abstract class DateFormats {

    /**
     * Pattern yyyy-MM-dd'T'HH:mm:ssZZ gives the date and time to the second followed by the zone
     * offset.
     */
    public static final DateFormatter ISO_OFFSET_DATE_TIME;

    static {
        TimeZone.getTimeZone("GMT");
        DateFormatterFactory factory = DateFormatter.FACTORY;
        // Same date and time to the second, but with no offset.
        DateFormatter isoDateTime = (DateFormatter) factory.create("yyyy-MM-dd'T'HH:mm:ss", null, null);
        ISO_OFFSET_DATE_TIME = (DateFormatter) factory.create("yyyy-MM-dd'T'HH:mm:ssZZ", null, null);
        // Calendar date only: four-digit year, then month and day.
        DateFormatter isoDate = (DateFormatter) factory.create("yyyy-MM-dd", null, null);
        DateFormatter fourthFormat = (DateFormatter) factory.create("", null, null);
        DateFormatter fifthFormat = (DateFormatter) factory.create("", null, null);
        DateFormatter sixthFormat = (DateFormatter) factory.create("", null, null);
        DateFormatter seventhFormat = (DateFormatter) factory.create("", null, null);
        DateFormatter eighthFormat = (DateFormatter) factory.create("", null, null);
        // RFC 1123 style
        DateFormatter rfc1123 =
                (DateFormatter) factory.create(
                    "EEE, dd MMM yyyy HH:mm:ss Z",
                    null,
                    Locale.US);
    }

}
