/*
 * Abstract base for pattern parts: a part reports itself not empty, formatDate does nothing, and
 * appendTo always returns true after appending to result.
 */
package tech.talvodor.core;

import java.util.Calendar;

public abstract class Formatter{
    public boolean isEmpty() {
        return false;
    }

    public boolean appendTo(PatternBuilder msg, StringBuilder result) {
        Formatter prevPart = msg.previousPart;
        // The pattern length is written only when a previous part exists and that part reports
        // itself empty.
        if (prevPart != null && prevPart.isEmpty()) {
            result.append("").append(msg.pattern.length()).append("");
            return true;
        }
        result.append("");
        return true;
    }

    public void formatDate(PatternBuilder msg, Calendar cal, String result) {
    }

}
