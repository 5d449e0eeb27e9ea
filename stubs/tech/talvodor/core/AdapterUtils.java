// Stands in for a drag-and-drop library's renamed wrapper utilities (not served): releases a wrapper adapter.
package tech.talvodor.core;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterUtils {
    private AdapterUtils() {
    }

    public static void clearAdapterChain(RecyclerView.Adapter adapter) {
        if (adapter instanceof ItemAdapter) {
            ((ItemAdapter) adapter).release();
        }
    }
}
