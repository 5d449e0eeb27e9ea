/*
 * Immutable icon entry made of a title, a graphics resource id, a graphics path, a tint flag and a
 * deep-link target. Each field has two accessors with different names that return the same value.
 * Equality and hashing cover all five fields, so two items match only when every field matches.
 */
package tech.talvodor.core;

public final class IconItem {
    private final DeepLinkTarget deepLinkData;
    private final boolean disableTint;
    private final int gfxId;
    private final String gfxPath;
    private final String title;

    public IconItem(String title, int gfxId, String gfxPath, boolean disableTint, DeepLinkTarget deepLinkData) {
        this.title = title;
        this.gfxId = gfxId;
        this.gfxPath = gfxPath;
        this.disableTint = disableTint;
        this.deepLinkData = deepLinkData;
    }

    public final DeepLinkTarget getDeepLinkData() {
        return this.deepLinkData;
    }

    public final boolean isDisableTint() {
        return this.disableTint;
    }

    public final int getGfxId() {
        return this.gfxId;
    }

    public final String getGfxPath() {
        return this.gfxPath;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public final boolean equals(Object o) {
        // A null argument returns false before the identity test runs.
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (!(o instanceof IconItem)) {
            return false;
        }
        IconItem iconItem = (IconItem) o;
        // The three reference fields are compared with StringUtils.areEqual and the int and
        // boolean with ==. hashCode hashes the same five fields, so equal items get equal hashes.
        return StringUtils.areEqual(this.title, iconItem.title) && this.gfxId == iconItem.gfxId && StringUtils.areEqual(this.gfxPath, iconItem.gfxPath) && this.disableTint == iconItem.disableTint && StringUtils.areEqual(this.deepLinkData, iconItem.deepLinkData);
    }

    @Override
    public final int hashCode() {
        return java.util.Objects.hash(this.title, this.gfxId, this.gfxPath, this.disableTint, this.deepLinkData);
    }

    // The names the main screen's bottom bar reads them by.
    public final String title() {
        return this.title;
    }

    /**
     * Returns disableTint unchanged, the same value isDisableTint gives.
     */
    public final boolean keepsOriginalIconColors() {
        return this.disableTint;
    }

    /**
     * The same gfxId that getGfxId returns.
     */
    public final int iconResId() {
        return this.gfxId;
    }

    /**
     * The same gfxPath that getGfxPath returns.
     */
    public final String iconUrl() {
        return this.gfxPath;
    }

    public final DeepLinkTarget target() {
        return this.deepLinkData;
    }
}
