package tech.talvodor.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of one slideshow page (view_diaporama_single_view); the adapter finds its photo by id. */
public final class DiaporamaViewHolder extends RecyclerView.ViewHolder {
    public DiaporamaViewHolder(View itemView) {
        super(itemView);
    }
}
