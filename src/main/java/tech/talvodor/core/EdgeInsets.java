/*
 * Holds four integer inset values and compares them by value: two instances are equal exactly when
 * left, top, right and bottom all match, and the hash mixes the same four fields in that order so
 * equal instances hash alike. The text form labels the values as InsetsValues.
 */
package tech.talvodor.core;

public final class EdgeInsets {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public EdgeInsets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EdgeInsets)) {
            return false;
        } else {
            EdgeInsets insets = (EdgeInsets) other;
            // Fields are checked in the same left, top, right, bottom order the hash uses, and the
            // first mismatch returns false.
            if (this.left != insets.left) {
                return false;
            } else if (this.top != insets.top) {
                return false;
            } else if (this.right != insets.right) {
                return false;
            } else {
                return this.bottom == insets.bottom;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 31 and adds the next field, so left=1, top=2, right=3, bottom=4
        // gives ((1*31+2)*31+3)*31+4 = 31810.
        int result = this.left;
        result = result * 31 + this.top;
        result = result * 31 + this.right;
        return result * 31 + this.bottom;
    }

    @Override
    public final String toString() {
        // The builder is given everything up to the "bottom=" label, and the bottom value and
        // closing parenthesis are passed separately to ErrorReporter.appendLast.
        return ErrorReporter.appendLast(new StringBuilder("InsetsValues(left=").append(this.left).append(", top=").append(this.top)
                .append(", right=").append(this.right).append(", bottom="), this.bottom, ')');
    }
}
