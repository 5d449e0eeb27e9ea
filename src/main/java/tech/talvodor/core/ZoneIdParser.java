/*
 * Turns time-zone text into a Calendar's time zone for a pattern-driven date parser. The
 * constructor collects localized zone display names into a case-insensitive map and builds a
 * single regex alternation from them, plus GMT and numeric offsets. appendTo adds that alternation
 * to the caller's pattern. formatDate takes the matched text and sets the matching zone on the
 * calendar.
 */
package tech.talvodor.core;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.TreeMap;

public final class ZoneIdParser extends Formatter {
    public final TreeMap zoneMap;
    public final String pattern;

    @Override
    public final boolean appendTo(PatternBuilder builder, StringBuilder pattern) {
        pattern.append(this.pattern);
        return true;
    }

    @Override
    public final void formatDate(PatternBuilder ctx, Calendar date, String input) {
        TimeZone tz;
        // Input must be non-empty, since charAt(0) throws on "". A signed offset such as "+0530"
        // becomes "GMT+0530".
        if(input.charAt(0) != '+' && input.charAt(0) != '-'){
            if(input.startsWith("GMT")){
                tz = TimeZone.getTimeZone(input);
            }else{
                // Names are looked up case-insensitively. An unknown name goes to Logger2.fail,
                // and the calendar's zone is not changed.
                tz = (TimeZone)this.zoneMap.get(input);
                if(tz == null){
                    Logger2.fail(input.concat(" is not a supported timezone name"));
                    return;
                }
            }
        }else{
            tz = TimeZone.getTimeZone("GMT".concat(input));
        }
        date.setTimeZone(tz);
    }

    public ZoneIdParser(Locale locale) {
        this.zoneMap = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        String[][] zoneStrings = DateFormatSymbols.getInstance(locale).getZoneStrings();
        String[][] entries = zoneStrings;
        int count = zoneStrings.length;

        String[] names;
        for(int index = 0; index < count; ++index) {
            names = entries[index];
            // Each row holds a zone id, then long and short standard names, then long and short
            // daylight names. Rows whose id starts with GMT are skipped because GMT forms are
            // matched by the fixed prefix.
            if (!names[0].startsWith("GMT")) {
                TimeZone zone = TimeZone.getTimeZone(names[0]);
                // When two zones share a display name, the first row to claim it keeps it.
                if (!this.zoneMap.containsKey(names[1])) {
                    this.zoneMap.put(names[1], zone);
                }

                if (!this.zoneMap.containsKey(names[2])) {
                    this.zoneMap.put(names[2], zone);
                }

                // Daylight names are added only for zones that use daylight time.
                if (zone.useDaylightTime()) {
                    if (!this.zoneMap.containsKey(names[3])) {
                        this.zoneMap.put(names[3], zone);
                    }

                    if (!this.zoneMap.containsKey(names[4])) {
                        this.zoneMap.put(names[4], zone);
                    }
                }
            }
        }

        StringBuilder builder = new StringBuilder();
        builder.append("(GMT[+-]\\d{1,2}:\\d{2}|[+-]\\d{4}|");
        Iterator<String> keys = this.zoneMap.keySet().iterator();

        while(keys.hasNext()) {
            String key = keys.next();
            PatternBuilder.appendLiteral(builder, key, false);
            builder.append('|');
        }

        // The builder always ends with a '|', after the last key or after the fixed prefix.
        // Replacing it closes the group, for example "(...|EST|PST)".
        builder.setCharAt(builder.length() - 1, ')');
        this.pattern = builder.toString();
    }
}
