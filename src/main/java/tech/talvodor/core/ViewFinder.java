/*
 * Static helpers for layout lookups. Both find methods delegate to ViewBindings.findChildViewById.
 * toList copies a collection into a new list.
 */
package tech.talvodor.core;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Finds a view among the children of a layout's root view. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static <T extends View> T find(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /**
     * A new ArrayList is built from the items, so adding to or removing from the result leaves the
     * source collection unchanged.
     */
    public static <T> List<T> toList(Collection<? extends T> items) {
        return new ArrayList<>(items);
    }
}
