package tech.talvodor.core;

/** A country of the all-countries list, read from the provider's categories rows. */
public final class GeoZone {
    private final long id;
    private final String name;
    private final String slug;

    public GeoZone(long id, String name, String slug) {
        this.id = id;
        this.name = name;
        this.slug = slug;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    // The country's flag, under the configured flags address by its slug.
    public String getImageUrl() {
        return AppConfig.configuration.flagsBaseUrl + slug + ".png";
    }
}
