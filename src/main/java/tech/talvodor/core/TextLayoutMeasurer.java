/*
 * Builds a MeasuredItem for one item at a given index, lane and span. It draws the key and content
 * type from the item source, measures placeables under the given packed constraints, and copies
 * fixed layout values from its own fields. The same MeasureContext is kept as both layoutParams
 * and textStyle.
 */
package tech.talvodor.core;

import java.util.List;

public final class TextLayoutMeasurer extends TaggedProvider
{

    public TextLayoutMeasurer(ItemSource source, MeasureContext context, int maxLines, ItemState state, int overflowCount, int minLines, long lineHeight)
    {
        // Tag 7 is passed to TaggedProvider.
        super((byte) 7);
        layoutParams = context;
        resolver = state;
        this.overflowCount = overflowCount;
        this.minLines = minLines;
        this.lineHeight = lineHeight;
        this.source = source;
        textStyle = context;
        this.maxLines = maxLines;
    }

    public final MeasuredItem createLayoutResult(int index, int lane, int span, int crossOffset, long constraints)
    {
        ItemSource itemSource = source;
        Object key = itemSource.getKey(index);
        Object contentType = itemSource.contentProvider.getContentType(index);
        // The item is measured with the given constraints before its size along the cross axis is
        // read.
        List placeables = placeablesAt(textStyle, index, constraints);
        int crossSize;
        // The cross size is the maximum width when the width is fixed, otherwise the maximum
        // height, which must then be fixed. For example, constraints fixing the width at 300 give
        // crossSize 300, and constraints fixing neither go to Errors.fail.
        if (PackedConstraints.hasFixedWidth(constraints))
        {
            crossSize = PackedConstraints.getMaxWidth(constraints);
        } else
        {
            if (!PackedConstraints.hasFixedHeight(constraints))
            {
                Errors.fail("does not have fixed height");
            }
            crossSize = PackedConstraints.getMaxHeight(constraints);
        }
        // The layout direction comes from the measure scope at call time, and the placement
        // animator comes from the item state.
        LayoutDir direction = layoutParams.scope.getLayoutDirection();
        PlacementAnimator animator = resolver.animator;
        int minLinesValue = minLines;
        int overflowValue = overflowCount;
        long lineHeightValue = lineHeight;
        return new MeasuredItem(index, key, crossSize, crossOffset, direction, overflowValue, minLinesValue, placeables, lineHeightValue, contentType, animator, constraints, lane, span);
    }

    public final MeasureContext layoutParams;
    public final int maxLines;
    public final ItemState resolver;
    public final int overflowCount;
    public final int minLines;
    public final long lineHeight;
    public final ItemSource source;
    public final MeasureContext textStyle;
}
