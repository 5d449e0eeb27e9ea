/*
 * Collects entries in a public list. On drain, it puts a copy of them into the given map and then
 * empties the list. The attach and detach hooks do nothing.
 */
package tech.talvodor.core;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

public final class ViewEventBuffer implements ViewEventCollector {
    public final ArrayList buffer = new ArrayList();

    @Override
    public final synchronized void drainTo(HashMap out, Context context, View view) {
        // Copying before clear keeps the list placed in the map intact, and the synchronized
        // method makes copy and clear one step with respect to other callers that lock this
        // object.
        out.put("", new ArrayList(this.buffer));
        this.buffer.clear();
    }

    @Override
    public final void onAttach(HashMap map) {
    }

    @Override
    public final void onDetach(HashMap map) {
    }
}
