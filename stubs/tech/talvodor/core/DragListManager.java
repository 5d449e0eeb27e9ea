// Stands in for a drag-and-drop library's renamed list manager (not served): wraps the adapter without reordering.
package tech.talvodor.core;

import androidx.recyclerview.widget.RecyclerView;

<<<<<<<< HEAD:stubs/tech/talvodor/core/DragDropManager.java
public final class DragDropManager {
========
public final class DragListManager {
>>>>>>>> r4-home:stubs/tech/talvodor/core/DragListManager.java
    public final ItemAdapter wrap(RecyclerView.Adapter adapter) {
        return new ItemAdapter(adapter);
    }

    public final void attach(RecyclerView recyclerView) {
    }

    public final void release() {
    }
}
