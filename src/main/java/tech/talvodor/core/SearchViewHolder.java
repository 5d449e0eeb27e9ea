package tech.talvodor.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the search screen.
 */
public final class SearchViewHolder extends RecyclerView.ViewHolder {
    public SearchViewHolder(View itemView) {
        super(itemView);
    }
}
