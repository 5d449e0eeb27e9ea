// Stand-in for Commons Lang's renamed FastDateFormat instance cache; hands on to FastDateFormat's.
package tech.talvodor.core;

import java.util.Locale;
import java.util.TimeZone;

import org.apache.commons.lang3.time.FastDateFormat;

public final class DateFormatterFactory {
    public Object getInstance(String pattern, TimeZone timeZone, Locale locale) {
        return new DateFormatter(FastDateFormat.getInstance(pattern, timeZone, locale));
    }

    public Object create(String pattern, TimeZone timeZone, Locale locale) {
        return getInstance(pattern, timeZone, locale);
    }
}
