/*
 * Immutable rectangle given by four float edges plus one packed long radius per corner. equals and
 * hashCode compare the edges with Float semantics and the radii through
 * ArticlePlayer.radiusEquals. toString prints one radius when all corners match and lists each
 * corner otherwise.
 */
package tech.talvodor.core;

public final class RoundRect {
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    /**
     * Corner radii are packed longs, compared and printed through ArticlePlayer rather than as
     * plain numbers.
     */
    public final long topLeftRadius;
    public final long topRightRadius;
    public final long bottomRightRadius;
    public final long bottomLeftRadius;

    static {
        RoundRectFactory.create(0.0F, 0.0F, 0.0F, 0.0F, 0L);
    }

    public RoundRect(float left, float top, float right, float bottom, long topLeftRadius, long topRightRadius, long bottomRightRadius, long bottomLeftRadius) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomRightRadius = bottomRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
    }

    /**
     * Edge order is not enforced, so height can be negative; top 10 and bottom 30 give 20.
     */
    public final float getHeight() {
        return this.bottom - this.top;
    }

    /**
     * Likewise right minus left: left 5 and right 2 give -3.
     */
    public final float getWidth() {
        return this.right - this.left;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RoundRect)) {
            return false;
        } else {
            RoundRect rect = (RoundRect) other;
            // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
            // Any change here must be mirrored in hashCode.
            return Float.compare(this.left, rect.left) == 0
                    && Float.compare(this.top, rect.top) == 0
                    && Float.compare(this.right, rect.right) == 0
                    && Float.compare(this.bottom, rect.bottom) == 0
                    && ArticlePlayer.radiusEquals(this.topLeftRadius, rect.topLeftRadius)
                    && ArticlePlayer.radiusEquals(this.topRightRadius, rect.topRightRadius)
                    && ArticlePlayer.radiusEquals(this.bottomRightRadius, rect.bottomRightRadius)
                    && ArticlePlayer.radiusEquals(this.bottomLeftRadius, rect.bottomLeftRadius);
        }
    }

    @Override
    public final int hashCode() {
        // Folds left, top, right and bottom, then the topLeft, topRight and bottomRight radii,
        // each helper call receiving 31. The bottomLeft radius hash is added last.
        int result = Analytics.hashFloat(Analytics.hashFloat(Analytics.hashFloat(Float.hashCode(this.left) * 31, this.top, 31), this.right, 31), this.bottom, 31);
        result = BuilderFinisher.hashLong(this.topLeftRadius, result, 31);
        result = BuilderFinisher.hashLong(this.topRightRadius, result, 31);
        result = BuilderFinisher.hashLong(this.bottomRightRadius, result, 31);
        return Long.hashCode(this.bottomLeftRadius) + result;
    }

    @Override
    public final String toString() {
        String rect = FloatFormatter.format(this.left) + ", " + FloatFormatter.format(this.top) + ", " + FloatFormatter.format(this.right) + ", " + FloatFormatter.format(this.bottom);
        long topLeft = this.topLeftRadius;
        long topRight = this.topRightRadius;
        // The short form needs a chain of matches: topLeft with topRight, topRight with
        // bottomRight, bottomRight with bottomLeft.
        boolean sameTop = ArticlePlayer.radiusEquals(topLeft, topRight);
        long bottomRight = this.bottomRightRadius;
        long bottomLeft = this.bottomLeftRadius;
        if (sameTop && ArticlePlayer.radiusEquals(topRight, bottomRight) && ArticlePlayer.radiusEquals(bottomRight, bottomLeft)) {
            // a packed radius keeps x in the high and y in the low 32 bits
            int xBits = (int) (topLeft >> 32);
            float x = Float.intBitsToFloat(xBits);
            int yBits = (int) (topLeft & 0xffffffffL);
            // Equal halves print as one radius. A NaN half never equals itself, so it falls
            // through to the form printing x and y separately.
            if (x == Float.intBitsToFloat(yBits)) {
                return ErrorReporter.builderOf("RoundRect(rect=", rect, ", radius=").append(FloatFormatter.format(Float.intBitsToFloat(xBits))).append(')').toString();
            }

            return ErrorReporter.builderOf("RoundRect(rect=", rect, "").append(FloatFormatter.format(Float.intBitsToFloat(xBits))).append("").append(FloatFormatter.format(Float.intBitsToFloat(yBits))).append(')').toString();
        }

        // Any corner that differs leads to a full listing of all four radii via radiusToString.
        StringBuilder builder = ErrorReporter.builderOf("RoundRect(rect=", rect, ", topLeft=");
        builder.append(ArticlePlayer.radiusToString(topLeft));
        builder.append(", topRight=");
        builder.append(ArticlePlayer.radiusToString(topRight));
        builder.append(", bottomRight=");
        builder.append(ArticlePlayer.radiusToString(bottomRight));
        builder.append(", bottomLeft=");
        builder.append(ArticlePlayer.radiusToString(bottomLeft));
        builder.append(')');
        return builder.toString();
    }
}
