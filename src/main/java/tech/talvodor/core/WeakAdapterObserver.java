/*
 * Relays change events from a source adapter to an ItemAdapter while holding both only through
 * weak references, so the observer does not keep either alive. Each callback first drops the event
 * if either referent is gone. Except in the payload form of onItemRangeChanged, a deferring
 * ItemAdapter gets its scrollController invalidated with false instead, or nothing when that
 * controller is null. Otherwise the matching notify call is made with the same arguments.
 */
package tech.talvodor.core;

import java.lang.ref.WeakReference;

public final class WeakAdapterObserver extends AdapterObserver {
    /**
     * Every callback only checks this for null; no method of it is called.
     */
    public final WeakReference<androidx.recyclerview.widget.d> sourceAdapter;
    public final WeakReference<ItemAdapter> adapter;

    public WeakAdapterObserver(ItemAdapter adapter, androidx.recyclerview.widget.d sourceAdapter) {
        this.adapter = new WeakReference<>(adapter);
        this.sourceAdapter = new WeakReference<>(sourceAdapter);
    }

    @Override
    public final void onChanged() {
        ItemAdapter adapter = this.adapter.get();
        androidx.recyclerview.widget.d sourceAdapter = this.sourceAdapter.get();
        // A cleared reference on either side makes the event a no-op.
        if (adapter == null || sourceAdapter == null) {
            return;
        }
        // While updates are deferred, the details of each change are not forwarded; one invalidate
        // call stands in for all of them.
        if (adapter.isDeferringUpdates()) {
            ScrollController scrollController = adapter.scrollController;
            if (scrollController != null) {
                scrollController.invalidate(false);
                return;
            }
            return;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        ItemAdapter adapter = this.adapter.get();
        androidx.recyclerview.widget.d sourceAdapter = this.sourceAdapter.get();
        if (adapter == null || sourceAdapter == null) {
            return;
        }
        if (adapter.isDeferringUpdates()) {
            ScrollController scrollController = adapter.scrollController;
            if (scrollController != null) {
                scrollController.invalidate(false);
                return;
            }
            return;
        }
        adapter.notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        ItemAdapter adapter = this.adapter.get();
        androidx.recyclerview.widget.d sourceAdapter = this.sourceAdapter.get();
        if (adapter == null || sourceAdapter == null) {
            return;
        }
        if (adapter.isDeferringUpdates()) {
            ScrollController scrollController = adapter.scrollController;
            if (scrollController != null) {
                scrollController.invalidate(false);
                return;
            }
            return;
        }
        adapter.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        ItemAdapter adapter = this.adapter.get();
        androidx.recyclerview.widget.d sourceAdapter = this.sourceAdapter.get();
        if (adapter == null || sourceAdapter == null) {
            return;
        }
        if (adapter.isDeferringUpdates()) {
            ScrollController scrollController = adapter.scrollController;
            if (scrollController != null) {
                scrollController.invalidate(false);
                return;
            }
            return;
        }
        // Only single-item moves are forwarded, since the notifyItemMoved call takes just two
        // positions; any other count, such as 3, is reported through Logger2.stateError instead.
        if (itemCount == 1) {
            adapter.notifyItemMoved(fromPosition, toPosition);
        } else {
            Logger2.stateError(BuildHelpers.wrapInt(itemCount, "itemCount should be always 1  (actual: ", ")"));
        }
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        ItemAdapter adapter = this.adapter.get();
        androidx.recyclerview.widget.d sourceAdapter = this.sourceAdapter.get();
        if (adapter == null || sourceAdapter == null) {
            return;
        }
        if (adapter.isDeferringUpdates()) {
            ScrollController scrollController = adapter.scrollController;
            if (scrollController != null) {
                scrollController.invalidate(false);
                return;
            }
            return;
        }
        adapter.notifyItemRangeRemoved(positionStart, itemCount);
    }

    /**
     * The payload form skips the deferral check and always forwards when both references are
     * alive.
     */
    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        ItemAdapter adapter = this.adapter.get();
        androidx.recyclerview.widget.d sourceAdapter = this.sourceAdapter.get();
        if (adapter == null || sourceAdapter == null) {
            return;
        }
        adapter.notifyItemRangeChanged(positionStart, itemCount, payload);
    }
}
