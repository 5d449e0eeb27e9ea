/*
 * Measures list items one index at a time for a lazy list layout. The constructor stores the
 * list's item count, spacing, alignment, paddings and packed size, and the same measure scope
 * under both density and measureScope. createPositionedItem then looks up the item's key and
 * content type, measures its placeables, and bundles them with these stored settings into a
 * MeasuredListItem. Each item also carries the layout direction and the item animator from the
 * saved list state.
 */
package tech.talvodor.core;

import java.util.List;

public final class ListItemLayout extends ObjectHolderBase {
    public final int itemCount;
    public final int spacing;
    public final int beforeContentPadding;
    public final int afterContentPadding;
    public final ItemAlignment alignment;
    public final long packedSize;
    public final ItemMeasureScope density;
    public final ItemProvider itemProvider;
    public final ItemMeasureScope measureScope;
    public final SavedListState slotLayout;
    public final long maxMainSize;

    public ListItemLayout(long constraints, ItemProvider itemProvider, ItemMeasureScope measureScope, int itemCount, int spacing, ItemAlignment alignment, int beforeContentPadding, int afterContentPadding, long packedSize, SavedListState slotLayout) {
        super((byte)7);
        this.density = measureScope;
        this.itemCount = itemCount;
        this.spacing = spacing;
        this.alignment = alignment;
        this.beforeContentPadding = beforeContentPadding;
        this.afterContentPadding = afterContentPadding;
        this.packedSize = packedSize;
        this.slotLayout = slotLayout;
        this.itemProvider = itemProvider;
        this.measureScope = measureScope;
        // maxMainSize is built from Integer.MAX_VALUE and the incoming constraints' max height.
        this.maxMainSize = ConstraintsFactory.createWithDefaults(2147483647, ConstraintsUtil.maxHeight(constraints), 5);
    }

    public final MeasuredListItem createPositionedItem(int index, long constraints) {
        Object key = this.itemProvider.getKey(index);
        Object contentType = this.itemProvider.content.getContentType(index);
        List placeables = this.measurePlaceables(this.measureScope, index, constraints);
        // The last item gets no spacing after it.
        int crossAxisSize = index == this.itemCount - 1 ? 0 : this.spacing;
        LayoutDirectionValue layoutDirection = this.density.layoutScope.getLayoutDirection();
        ItemAnimatorState animator = this.slotLayout.itemAnimator;
        return new MeasuredListItem(index, placeables, this.alignment, layoutDirection, this.beforeContentPadding, this.afterContentPadding, crossAxisSize, this.packedSize, key, contentType, animator, constraints);
    }
}
