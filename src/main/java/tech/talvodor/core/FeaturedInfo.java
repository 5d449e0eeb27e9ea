/*
 * Immutable holder for a featured card's slug, name and light and dark icon addresses, set once in
 * the constructor and only read afterwards.
 */
package tech.talvodor.core;

/**
 * The featured card format of an article: its slug, display name and icons.
 */
public final class FeaturedInfo {
    private final String slug;
    private final String name;
    private final String iconUrl;
    private final String darkIconUrl;

    public FeaturedInfo(String slug, String name, String iconUrl, String darkIconUrl) {
        this.slug = slug;
        this.name = name;
        this.iconUrl = iconUrl;
        this.darkIconUrl = darkIconUrl;
    }

    public final String getSlug() {
        return slug;
    }

    /**
     * getFormat returns the same slug as getSlug, and getLabel returns the same name as getName,
     * so each pair always agrees.
     */
    public final String getFormat() {
        return slug;
    }

    public final String getName() {
        return name;
    }

    public final String getLabel() {
        return name;
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final String getDarkIconUrl() {
        return darkIconUrl;
    }
}
