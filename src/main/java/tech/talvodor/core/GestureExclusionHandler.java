package tech.talvodor.core;

import android.graphics.Rect;

/**
 * Excludes the whole width x height area of the target from system gestures.
 */
public class GestureExclusionHandler extends ViewHandler {
    public GestureExclusionHandler(byte kind) {
        super(kind);
    }

    @Override
    public final void apply(ViewTarget target, int width, int height) {
        // Passes one rect from (0, 0) to (width, height), for example 1080 by 200. A zero width or
        // height gives an empty Rect.
        target.setSystemGestureExclusionRects(
                ListHelpers.asList(
                        new Rect[]{new Rect(0, 0, width, height)}
                )
        );
    }

}
