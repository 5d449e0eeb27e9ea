// Stands in for a drag-and-drop library's renamed list manager (not served): wraps the adapter without reordering.
package tech.talvodor.core;

import androidx.recyclerview.widget.RecyclerView;

public final class DragListManager {
    public final ItemAdapter wrap(RecyclerView.Adapter adapter) {
        return new ItemAdapter(adapter);
    }

    public final void attach(RecyclerView recyclerView) {
    }

    public final void release() {
    }
}
