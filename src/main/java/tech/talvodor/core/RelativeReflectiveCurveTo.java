/*
 * An immutable path command that holds two relative offset pairs and passes 2 to its PathCommand
 * base. Its equality and hashing use all four floats.
 */
package tech.talvodor.core;

public final class RelativeReflectiveCurveTo extends PathCommand {
    public final float dx1;
    public final float dx2;
    public final float dy1;
    public final float dy2;


    public RelativeReflectiveCurveTo(float dx1, float dy1, float dx2, float dy2) {
        super(2);
        this.dx1 = dx1;
        this.dy1 = dy1;
        this.dx2 = dx2;
        this.dy2 = dy2;
    }

    /**
     * Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeReflectiveCurveTo)) {
            return false;
        }
        RelativeReflectiveCurveTo relativeReflectiveCurveTo = (RelativeReflectiveCurveTo) obj;
        return Float.compare(this.dx1, relativeReflectiveCurveTo.dx1) == 0 
        && Float.compare(this.dy1, relativeReflectiveCurveTo.dy1) == 0 
        && Float.compare(this.dx2, relativeReflectiveCurveTo.dx2) == 0 
        && Float.compare(this.dy2, relativeReflectiveCurveTo.dy2) == 0;
    }

    /**
     * Starts from dx1's hash times 31, runs it through Formatter.combine with dy1 and then dx2
     * using factor 31, and adds dy2's hash. It reads the same four floats as equals, so equal
     * commands hash alike.
     */
    @Override
    public final int hashCode() {
        return Float.hashCode(this.dy2) 
        + Formatter.combine(
            Formatter.combine(
                Float.hashCode(this.dx1) * 31,
                 this.dy1, 31)
                  , this.dx2, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RelativeReflectiveCurveTo(dx1=");
        sb.append(this.dx1);
        sb.append(", dy1=");
        sb.append(this.dy1);
        sb.append(", dx2=");
        sb.append(this.dx2);
        sb.append(", dy2=");
        return CrashReporter.appendFloat(sb, this.dy2, ')');
    }
}
