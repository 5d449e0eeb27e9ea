/*
 * Holds shared theme constants as static fields: a default StyleFactory, four ColorSet values, a
 * default ShapeSpec and a singleton INSTANCE; SubscriptionContent reads defaultStyle.
 */
package tech.talvodor.core;

public final class ThemeDefaults {
    public static final ThemeDefaults INSTANCE = new ThemeDefaults();
    public static final StyleFactory defaultStyle = StyleFactory.DEFAULT;
    public static final ColorSet primaryColors = ColorSet.PRIMARY;
    public static final ColorSet secondaryColors = ColorSet.SECONDARY;
    public static final ColorSet accentColors = ColorSet.ACCENT;
    public static final ColorSet mutedColors = ColorSet.MUTED;
    public static final ShapeSpec defaultShape = ShapeSpec.DEFAULT;
}
