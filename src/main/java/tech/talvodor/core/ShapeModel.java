/*
 * Models a four-cornered shape in which each corner has a style and a size and each position has
 * an edge style. Instances come from the default constructor, from theme attributes through
 * fromAttributes and fromTypedArray, which return a ShapeBuilder, or from toBuilder followed by
 * edits, as withCornerSize does. As a shape source it has one shape and no state, so forState and
 * getDefaultShape return this instance.
 */
package tech.talvodor.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

public final class ShapeModel implements ShapeSource {
    public CornerStyle topLeftCorner;
    public CornerStyle topRightCorner;
    public CornerStyle bottomRightCorner;
    public CornerStyle bottomLeftCorner;
    public CornerRadius topLeftCornerSize;
    public CornerRadius topRightCornerSize;
    public CornerRadius bottomLeftCornerSize;
    public CornerRadius bottomRightCornerSize;
    public EdgeStyle topLeftEdge;
    public EdgeStyle topRightEdge;
    public EdgeStyle bottomLeftEdge;
    public EdgeStyle bottomRightEdge;

    /**
     * Defaults every position to a round style, a fixed radius of 0 and a byte-0 EdgeStyle.
     */
    public ShapeModel() {
        this.topLeftCorner = new RoundCornerStyle();
        this.topRightCorner = new RoundCornerStyle();
        this.bottomRightCorner = new RoundCornerStyle();
        this.bottomLeftCorner = new RoundCornerStyle();
        this.topLeftCornerSize = new FixedCornerRadius(0.0F);
        this.topRightCornerSize = new FixedCornerRadius(0.0F);
        this.bottomLeftCornerSize = new FixedCornerRadius(0.0F);
        this.bottomRightCornerSize = new FixedCornerRadius(0.0F);
        this.topLeftEdge = new EdgeStyle((byte) 0);
        this.topRightEdge = new EdgeStyle((byte) 0);
        this.bottomLeftEdge = new EdgeStyle((byte) 0);
        this.bottomRightEdge = new EdgeStyle((byte) 0);
    }

    /**
     * Reads the appearance and overlay resource ids, wraps context in a theme from the first,
     * layers the overlay on top when nonzero, then reads corner attributes from that theme with a
     * zero-size fallback.
     */
    public static ShapeBuilder fromAttributes(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        FixedCornerRadius defaultSize = new FixedCornerRadius(0.0F);
        TypedArray array = context.obtainStyledAttributes(set, StyleableIds.SHAPE_APPEARANCE, defStyleAttr, defStyleRes);
        int resourceId = array.getResourceId(0, 0);
        int overlayId = array.getResourceId(1, 0);
        array.recycle();
        Context themedContext = new ContextThemeWrapper(context, resourceId);
        if (overlayId != 0) {
            // force true lets the overlay's values replace those the base style already set.
            themedContext.getTheme().applyStyle(overlayId, true);
        }
        return fromTypedArray(themedContext.obtainStyledAttributes(StyleableIds.SHAPE_CORNERS), defaultSize);
    }

    /**
     * Per-corner families fall back to the shared family at index 0, and per-corner sizes fall
     * back to the shared size at index 5, which falls back to defaultSize. With only index 0 set
     * to 1 and index 9 set to 8dp, every corner gets family 1, top right gets 8dp in pixels and
     * the rest get defaultSize. Edges are not set, so they keep the builder's defaults.
     */
    public static ShapeBuilder fromTypedArray(TypedArray array, FixedCornerRadius defaultSize) {
        ShapeBuilder builder;
        try {
            int family = array.getInt(0, 0);
            int topLeftFamily = array.getInt(3, family);
            int topRightFamily = array.getInt(4, family);
            int bottomRightFamily = array.getInt(2, family);
            int bottomLeftFamily = array.getInt(1, family);
            CornerRadius cornerSize = readCornerSize(array, 5, defaultSize);
            CornerRadius topLeftSize = readCornerSize(array, 8, cornerSize);
            CornerRadius topRightSize = readCornerSize(array, 9, cornerSize);
            CornerRadius bottomLeftSize = readCornerSize(array, 7, cornerSize);
            CornerRadius bottomRightSize = readCornerSize(array, 6, cornerSize);
            builder = new ShapeBuilder();
            builder.topLeftCorner = CornerStyles.forFamily(topLeftFamily);
            builder.topLeftCornerSize = topLeftSize;
            builder.topRightCorner = CornerStyles.forFamily(topRightFamily);
            builder.topRightCornerSize = topRightSize;
            builder.bottomRightCorner = CornerStyles.forFamily(bottomRightFamily);
            builder.bottomLeftCornerSize = bottomLeftSize;
            builder.bottomLeftCorner = CornerStyles.forFamily(bottomLeftFamily);
            builder.bottomRightCornerSize = bottomRightSize;
        } finally {
            array.recycle();
        }
        return builder;
    }

    // Reads a dimension or fraction attribute, falling back to the given size.
    public static CornerRadius readCornerSize(TypedArray array, int index, CornerRadius fallback) {
        // peekValue yields null when the attribute is absent. Types 5 and 6 are
        // TypedValue.TYPE_DIMENSION and TYPE_FRACTION; dimensions become whole pixels through the
        // display metrics, so 8dp at density 2 gives 16, and fractions use base 1, so 50% gives
        // 0.5. Any other type returns fallback.
        TypedValue value = array.peekValue(index);
        if (value != null) {
            int type = value.type;
            if (type == 5) {
                return new FixedCornerRadius(TypedValue.complexToDimensionPixelSize(value.data,
                        array.getResources().getDisplayMetrics()));
            }
            if (type == 6) {
                return new RelativeCornerRadius(value.getFraction(1.0F, 1.0F));
            }
        }
        return fallback;
    }

    @Override
    public final ShapeModel withCornerSize(float size) {
        // Edits a builder filled from this model's fields, so this instance's fields are not
        // reassigned.
        ShapeBuilder builder = toBuilder();
        builder.setAllCornerSizes(size);
        return builder.build();
    }

    @Override
    public final ShapeModel forState(int[] stateSet) {
        return this;
    }

    @Override
    public final ShapeModel[] getShapes() {
        return new ShapeModel[]{this};
    }

    @Override
    public final ShapeModel getDefaultShape() {
        return this;
    }

    @Override
    public final boolean isStateful() {
        return false;
    }

    // True when all edges are plain, all corner sizes match and all corners are rounded.
    public final boolean isRoundRect(RectF bounds) {
        // Exact class equality means an EdgeStyle subclass at any position makes this false.
        boolean plainEdges = this.bottomRightEdge.getClass().equals(EdgeStyle.class)
                && this.topRightEdge.getClass().equals(EdgeStyle.class)
                && this.topLeftEdge.getClass().equals(EdgeStyle.class)
                && this.bottomLeftEdge.getClass().equals(EdgeStyle.class);
        float size = this.topLeftCornerSize.getSize(bounds);
        // Sizes are resolved against bounds and compared with ==, so a relative and a fixed size
        // can match for one bounds but not another.
        boolean sameSizes = this.topRightCornerSize.getSize(bounds) == size
                && this.bottomRightCornerSize.getSize(bounds) == size
                && this.bottomLeftCornerSize.getSize(bounds) == size;
        return plainEdges && sameSizes && this.topRightCorner instanceof RoundCornerStyle
                && this.topLeftCorner instanceof RoundCornerStyle
                && this.bottomRightCorner instanceof RoundCornerStyle
                && this.bottomLeftCorner instanceof RoundCornerStyle;
    }

    /**
     * The builder receives the same style, size and edge references, not copies.
     */
    public final ShapeBuilder toBuilder() {
        ShapeBuilder builder = new ShapeBuilder(false);
        builder.topLeftCorner = this.topLeftCorner;
        builder.topRightCorner = this.topRightCorner;
        builder.bottomRightCorner = this.bottomRightCorner;
        builder.bottomLeftCorner = this.bottomLeftCorner;
        builder.topLeftCornerSize = this.topLeftCornerSize;
        builder.topRightCornerSize = this.topRightCornerSize;
        builder.bottomLeftCornerSize = this.bottomLeftCornerSize;
        builder.bottomRightCornerSize = this.bottomRightCornerSize;
        builder.topLeftEdge = this.topLeftEdge;
        builder.topRightEdge = this.topRightEdge;
        builder.bottomLeftEdge = this.bottomLeftEdge;
        builder.bottomRightEdge = this.bottomRightEdge;
        return builder;
    }

    @Override
    public String toString() {
        // Prints only the four sizes, in top-left, top-right, bottom-left, bottom-right order.
        return "[" + this.topLeftCornerSize + ", " + this.topRightCornerSize + ", " + this.bottomLeftCornerSize + ", " + this.bottomRightCornerSize + "]";
    }

    public ShapeModel(int i) {
    }
}
