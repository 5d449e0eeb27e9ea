// Stand-in for Commons Lang's FastDateFormat under a renamed name; hands on to the real one.
package tech.talvodor.core;

import java.util.Date;

import org.apache.commons.lang3.time.FastDateFormat;

public final class DateFormatter {
    public static final DateFormatterFactory FACTORY = new DateFormatterFactory();
    public static final DateFormatterFactory factory = FACTORY;
    public static final DateFormatterFactory CACHE = FACTORY;

    private final FastDateFormat format;

    DateFormatter(FastDateFormat format) {
        this.format = format;
    }

    public String format(long millis) {
        return format.format(millis);
    }

    public String format(Date date) {
        return format.format(date);
    }
}
