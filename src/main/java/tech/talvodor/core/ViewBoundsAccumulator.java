/*
 * Collects running bounds and counters for views placed on one line. Bounds start inverted, at the
 * extreme int values, so the first updateBounds adopts that view's edges and later calls only
 * widen them. The remaining public fields are counters and flags filled in by callers.
 */
package tech.talvodor.core;

import android.view.View;

import java.util.ArrayList;

public final class ViewBoundsAccumulator {
   /**
    * Until the first updateBounds call, left is greater than right and top is greater than bottom,
    * so the bounds should not be read before then.
    */
   public int left = Integer.MAX_VALUE;
   public int top = Integer.MAX_VALUE;
   public int right = Integer.MIN_VALUE;
   public int bottom = Integer.MIN_VALUE;
   public int mainSize = 0;
   public int dividerSize = 0;
   public int crossSize = 0;
   public int itemCount = 0;
   public int hiddenItemCount = 0;
   public float totalGrow = 0.0F;
   public float totalShrink = 0.0F;
   public int maxBaseline = 0;
   public int crossSizeBefore = 0;
   public int firstIndex = 0;
   public int lastIndex = 0;
   public boolean hasGrowingItems = false;
   public boolean hasShrinkingItems = false;
   public final ArrayList stretchIndices = new ArrayList();

   /**
    * For example, 5 items with 2 hidden give 3.
    */
   public final int getVisibleItemCount() {
      return this.itemCount - this.hiddenItemCount;
   }

   // Grows the bounds so they enclose the view together with its margins and the given insets.
   public final void updateBounds(View view, int leftInset, int topInset, int rightInset, int bottomInset) {
      // The view's layout params must be LineItemParams, or the cast throws ClassCastException.
      LineItemParams params = (LineItemParams)view.getLayoutParams();
      // Margins and insets push the bounds outward. A view at left 20 with a left margin of 4 and
      // an inset of 2 lowers left to at most 14.
      this.left = Math.min(this.left, view.getLeft() - params.getMarginLeft() - leftInset);
      this.top = Math.min(this.top, view.getTop() - params.getMarginTop() - topInset);
      int currentRight = this.right;
      int viewRight = view.getRight();
      this.right = Math.max(currentRight, params.getMarginRight() + viewRight + rightInset);
      int currentBottom = this.bottom;
      int viewBottom = view.getBottom();
      this.bottom = Math.max(currentBottom, params.getMarginBottom() + viewBottom + bottomInset);
   }
}
