package tech.talvodor.core;

/**
 * Image addresses built from a slug: a country's flag is the configured flags address, the slug
 * and ".png".
 */
public final class ImageUrls {
    public static final ImageUrls instance = new ImageUrls();
    public static final ImageUrls builder = instance;

    private ImageUrls() {
    }

    public String build(String slug) {
        return AppConfig.settings.flagsBaseUrl + slug + ".png";
    }
}
