/*
 * TextView transformation that shows text in upper case using the locale field; the underlying
 * text is left unchanged.
 */
package tech.talvodor.core;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public final class UppercaseTransformation implements TransformationMethod {
    public Locale locale;

    @Override
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        // Null input returns null. toString drops any spans, so styled text is shown unstyled.
        if (charSequence != null) {
            return charSequence.toString().toUpperCase(this.locale);
        }
        return null;
    }

    /**
     * Focus changes are ignored because the transformation keeps no per-view state.
     */
    @Override
    public final void onFocusChanged(
            View view,
            CharSequence sourceText,
            boolean focused,
            int direction,
            Rect previouslyFocusedRect) {}
}
