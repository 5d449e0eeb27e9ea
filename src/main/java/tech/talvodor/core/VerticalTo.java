/*
 * Path command carrying a single y target, with value-based equality, hashing and text form.
 */
package tech.talvodor.core;

public final class VerticalTo extends PathCommand {
    public final float y;

    public VerticalTo(float f) {
        super(3);
        this.y = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerticalTo)) {
            return false;
        }
        float current = this.y;
        // Two NaN values count as equal. Otherwise Float.compare decides, which also tells 0.0f
        // from -0.0f, in step with Float.hashCode.
        if (!Float.isNaN(current) || !Float.isNaN(((VerticalTo)obj).y)) {
            if (Float.compare(current, ((VerticalTo)obj).y) != 0) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.y);
    }

    @Override
    public final String toString() {
        // The builder starts with the class-name prefix and gets ')' as the closing suffix.
        return CrashReporter.appendWithSuffix(new StringBuilder("VerticalTo(y="), this.y, ')');
    }
}
