package tech.talvodor.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder {
   public final View itemView;

   /**
    * Keeps its own reference to the same view handed to the superclass.
    */
   public ItemViewHolder2(View itemView) {
      super(itemView);
      this.itemView = itemView;
   }
}
