/*
 * A layout measure rule whose behaviour is selected by a kind byte, with two untyped slots whose
 * meaning depends on that kind. Kind 0 only passes a layout direction to a view and reports an
 * empty layout. Every other kind splits the children into regular items and inline placeholders.
 * Regular items are sized to rectangles supplied by a callback, and placeholders are measured
 * through a helper. The layout fills the maximum constraints and hands both lists to a placement
 * block.
 */
package tech.talvodor.core;

import java.util.ArrayList;
import java.util.List;

public final class LayoutMeasurePolicy implements MeasureRule {
   public final byte kind;
   public final Object first;
   public final Object second;

   public LayoutMeasurePolicy(Object first, Object second, byte kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final MeasureOutcome measure(MeasureContext scope, List measurables, long constraints) {
      // Fields are copied to locals before the switch so that each branch casts them to the types
      // it needs.
      byte kind = this.kind;
      EmptyAlignmentLines alignmentLines = EmptyAlignmentLines.INSTANCE;
      Object first = this.first;
      Object second = this.second;
      switch(kind) {
      // In this branch, first must be a view that accepts a direction and second must be a
      // direction value.
      case 0:
         ((DirectionAwareView)first).setParentLayoutDirection((LayoutDirectionMode)second);
         return scope.layout(0, 0, alignmentLines, PlacementBlocks.NONE);
      // In this branch, first is the callback used to measure placeholders and second is the
      // callback that returns the item rectangles.
      default:
         int count = measurables.size();
         ArrayList regular = new ArrayList(count);
         int size = measurables.size();

         for(int i = 0; i < size; ++i) {
            Object item = measurables.get(i);
            if (!(((MeasurableItem)item).getParentData() instanceof InlinePlaceholder)) {
               regular.add(item);
            }
         }

         // A null result means no regular items are placed at all, while placeholders are still
         // measured.
         List bounds = (List)((ActionHandler2)second).invoke();
         ArrayList placed;
         if (bounds != null) {
            int boundsCount = bounds.size();
            placed = new ArrayList(boundsCount);
            int boundsSize = bounds.size();

            // measure each regular item to its rectangle and keep it with the rounded top-left offset
            for(int i = 0; i < boundsSize; ++i) {
               // Rectangle i is paired with regular item i, so the list must not hold more
               // rectangles than there are regular items. A null rectangle drops that item.
               FloatRect rect = (FloatRect)bounds.get(i);
               Pair2 entry;
               if (rect != null) {
                  float top = rect.top;
                  float left = rect.left;
                  // Sizes are floored and offsets are rounded. For example, a rect with left 10.6,
                  // top 3.2, right 110.4 and bottom 53.9 measures at 99 by 50 and is placed at x
                  // 11, y 3.
                  PlacedItem placeable = ((MeasurableItem)regular.get(i)).measure(ConstraintUtil.create((int)(float)Math.floor(rect.right - left), (int)(float)Math.floor(rect.bottom - top), 5));
                  int x = Math.round(left);
                  // Masking the low half stops a negative y from filling the upper 32 bits that
                  // hold x.
                  long position = Math.round(top) & 4294967295L | (long)x << 32;
                  PackedOffset offset = new PackedOffset(position);
                  entry = new Pair2(placeable, offset);
               } else {
                  entry = null;
               }

               if (entry != null) {
                  placed.add(entry);
               }
            }
         } else {
            placed = null;
         }

         int placeholderCount = measurables.size();
         ArrayList placeholders = new ArrayList(placeholderCount);
         int total = measurables.size();

         for(int i = 0; i < total; ++i) {
            Object item = measurables.get(i);
            if (((MeasurableItem)item).getParentData() instanceof InlinePlaceholder) {
               placeholders.add(item);
            }
         }

         // Placeholders keep their order from the measurables list.
         ArrayList measuredPlaceholders = MeasureHelpers.measureEach(placeholders, (ActionHandler2)first);
         // The layout always reports the maximum width and height of the constraints, whatever the
         // children measured.
         return scope.layout(ConstraintValues.maxWidth(constraints), ConstraintValues.maxHeight(constraints), alignmentLines, new LambdaDispatcher(placed, measuredPlaceholders, (byte)16));
      }
   }
}
