/*
 * Contract for building a view's transition as a ProgressListener and reporting readiness.
 */
package tech.talvodor.core;

import android.view.View;

public interface ViewTransition {
    ProgressListener createTransition(View view, boolean enter, long duration, float from, float to, boolean reversed, TransitionSpec spec, float fraction);

    boolean isReady();
}
