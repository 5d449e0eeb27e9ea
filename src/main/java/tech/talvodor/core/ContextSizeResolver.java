/*
 * Resolves a size from the context's display metrics and uses the larger screen side for both
 * dimensions. Equality and hashing follow the wrapped context.
 */
package tech.talvodor.core;

import android.content.Context;
import android.util.DisplayMetrics;

public final class ContextSizeResolver implements SizeResolver {

    public final Context context;

    public ContextSizeResolver(Context context) {
        this.context = context;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof ContextSizeResolver && StringUtils.areEqual(this.context, ((ContextSizeResolver) other).context);
    }

    @Override
    public Object resolve(ResolveCallback constraints) {
        // For a 1080 by 2340 screen, both dimensions become 2340, so the resolved size is always
        // square.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int sizeFloat = Math.max(metrics.widthPixels, metrics.heightPixels);
        PixelSize size = new PixelSize(sizeFloat);
        return new ResolvedSize(size, size);
    }

    public int hashCode() {
        return context.hashCode();
    }
}
