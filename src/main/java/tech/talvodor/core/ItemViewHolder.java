package tech.talvodor.core;

import android.view.View;

/**
 * A view holder that keeps its own reference to the view passed to super.
 */
public final class ItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final View view;

    public ItemViewHolder(View view) {
        super(view);
        this.view = view;
    }
}
