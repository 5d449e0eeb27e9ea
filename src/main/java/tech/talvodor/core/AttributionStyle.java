/*
 * Holds the title, images, colours and size of an attribution label, and passes an
 * IAttributionInfo binder interface descriptor to the base class. The constructor copies the given
 * images into two separate lists and replaces any null colour or text size with a default, so
 * those fields are never left unset.
 */
package tech.talvodor.core;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public final class AttributionStyle extends AttributionInfoBase {
    public static final int GREY_COLOR = Color.rgb(204, 204, 204);
    public static final int BLUE_COLOR = Color.rgb(12, 174, 206);
    public final ArrayList<ImageStubAdapter> attributions;
    public final int backgroundColor;
    public final int height;
    public final ArrayList<ImageStubAdapter> items;
    public final int textColor;
    public final int textSize;
    public final String title;
    public final int width;

    public AttributionStyle(String title, List<ImageStubAdapter> list, Integer backgroundColor, Integer textColor, Integer textSize, int width, int height) {
        super("com.google.android.gms.ads.internal.formats.client.IAttributionInfo");
        this.items = new ArrayList<ImageStubAdapter>();
        this.attributions = new ArrayList<ImageStubAdapter>();
        this.title = title;
        // list must be non-null; each image is added to both items and attributions in the same
        // order.
        for (int i = 0; i < list.size(); i++) {
            ImageStubAdapter image = list.get(i);
            this.items.add(image);
            this.attributions.add(image);
        }
        // A null argument falls back to light grey 204,204,204 for the background, BLUE_COLOR for
        // the text and 12 for the size.
        this.backgroundColor = backgroundColor != null ? backgroundColor : GREY_COLOR;
        this.textColor = textColor != null ? textColor : BLUE_COLOR;
        this.textSize = textSize != null ? textSize : 12;
        this.width = width;
        this.height = height;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final ArrayList<ImageStubAdapter> getAttributions() {
        return this.attributions;
    }
}
