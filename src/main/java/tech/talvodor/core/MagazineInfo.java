package tech.talvodor.core;

/**
 * The magazine card of the home page: cover image, title and subtitle.
 */
public final class MagazineInfo {
    private final String imageUrl;
    private final String title;
    private final String subtitle;

    public MagazineInfo(String imageUrl, String title, String subtitle) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.subtitle = subtitle;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getTitle() {
        return title;
    }

    public final String getSubtitle() {
        return subtitle;
    }
}
