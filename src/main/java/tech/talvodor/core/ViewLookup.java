package tech.talvodor.core;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Finds a view among the children of a layout's root view. */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static <T extends View> T findChild(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
