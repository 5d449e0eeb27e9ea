/*
 * Answers inset queries on API 30 and later. Each query converts the type mask with
 * InsetsTypeMapper.toPlatform, asks the wrapped platform WindowInsets and wraps any Insets result
 * as InsetsValue.
 */
package tech.talvodor.core;

import android.view.View;
import android.view.WindowInsets;

public class InsetsImplApi30 extends InsetsImplBase {
    /**
     * Shared wrapper around the platform's already-consumed insets.
     */
    public static final InsetsCompat CONSUMED = InsetsCompat.fromPlatform(WindowInsets.CONSUMED, null);

    public InsetsImplApi30(InsetsCompat subView, WindowInsets platformInsets) {
        super(subView, platformInsets);
    }

    /**
     * No root view is kept; every query here is answered from platformInsets alone.
     */
    @Override
    public void setRootView(View rootView) {
        // Intentionally empty.
    }

    @Override
    public InsetsValue getInsets(int typeMask) {
        return InsetsValue.of(platformInsets.getInsets(InsetsTypeMapper.toPlatform(typeMask)));
    }

    @Override
    public InsetsValue getInsetsIgnoringVisibility(int typeMask) {
        return InsetsValue.of(platformInsets.getInsetsIgnoringVisibility(InsetsTypeMapper.toPlatform(typeMask)));
    }

    @Override
    public boolean isVisible(int typeMask) {
        return platformInsets.isVisible(InsetsTypeMapper.toPlatform(typeMask));
    }
}
