/*
 * Wraps an Android ColorFilter built from a packed long color and an int blend mode, choosing the
 * platform API by SDK level. Equality and hashing use only the color and blend mode, not the built
 * filter, and toString prints both.
 */
package tech.talvodor.core;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

public final class BlendModeColorFilter {
    public final ColorFilter colorFilter;
    public final long color;
    public final int blendMode;

    public BlendModeColorFilter(long color, int blendMode) {
        ColorFilter colorFilter;
        // From API 29 the filter takes a BlendMode; older releases get a PorterDuffColorFilter
        // with the mode mapped to a PorterDuff mode.
        if (Build.VERSION.SDK_INT >= 29) {
            ColorFilterApi29.prepare();
            colorFilter = ColorFilterApi29.create(SubscriptionRefresher.toArgb(color), BlendModes.toBlendMode(blendMode));
        } else {
            colorFilter = new PorterDuffColorFilter(SubscriptionRefresher.toArgb(color), BlendModes.toPorterDuffMode(blendMode));
        }
        this.colorFilter = colorFilter;
        this.color = color;
        this.blendMode = blendMode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BlendModeColorFilter)) {
            return false;
        }
        BlendModeColorFilter o = (BlendModeColorFilter) other;
        long otherColor = o.color;
        final int defaultSpace = ColorDefaults.DEFAULT_SPACE;
        return ColorBits.equal(this.color, otherColor) && this.blendMode == o.blendMode;
    }

    @Override
    public final int hashCode() {
        final int defaultSpace = ColorDefaults.DEFAULT_SPACE;
        // Example: blendMode 3 and a color whose Long.hashCode is 10 give 3 + 310 = 313.
        return Integer.hashCode(this.blendMode) + (Long.hashCode(this.color) * 31);
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("BlendModeColorFilter(color=");
        BuilderFinisher.appendColor(this.color, ", blendMode=", sb);
        sb.append((Object)ArticlePlayer.blendModeName(this.blendMode));
        sb.append(')');
        return sb.toString();
    }
}
