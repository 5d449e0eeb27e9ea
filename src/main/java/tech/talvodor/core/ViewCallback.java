/*
 * Three callbacks: bind to a given View, unbind, and clear.
 */
package tech.talvodor.core;

import android.view.View;

public interface ViewCallback {
    void unbind();

    void bind(View view);

    void clear();
}
