/*
 * Holds a name with start and end positions. equals always compares name and end, and compares
 * start only when both starts are non-negative, so ("a", -1, 5) equals ("a", 3, 5). hashCode
 * leaves start out, so objects equal under that rule hash alike.
 */
package tech.talvodor.core;

import android.text.TextUtils;

import java.util.Objects;

public class NamedRange {
    public final int end;
    public final String name;
    public final int start;

    public NamedRange(String name, int start, int end) {
        this.name = name;
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof NamedRange)) {
            return false;
        }
        NamedRange other = (NamedRange) object;
        int otherEnd = other.end;
        String otherName = other.name;
        int otherStart = other.start;
        int end = this.end;
        String name = this.name;
        int start = this.start;
        // A negative start on either side means the start is not compared.
        if (start < 0 || otherStart < 0) {
            // TextUtils.equals treats two null names as equal.
            return TextUtils.equals(name, otherName) && end == otherEnd;
        }
        return TextUtils.equals(name, otherName) && start == otherStart && end == otherEnd;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.name, Integer.valueOf(this.end));
    }
}
