/*
 * RecyclerView holder that keeps its item view in its own final field, set once by the
 * constructor.
 */
package tech.talvodor.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
   public final View itemView;

   public SimpleViewHolder(View itemView) {
      super(itemView);
      this.itemView = itemView;
   }
}
