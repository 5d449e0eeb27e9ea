/*
 * Callback that maps a view's insets snapshot, given the animation state, to new insets.
 */
package tech.talvodor.core;

import android.view.View;

public interface WindowInsetsListener {
   WindowInsetsSnapshot onApplyInsets(View view, WindowInsetsSnapshot insets, InsetsAnimationState animationState);
}
