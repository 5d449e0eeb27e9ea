package tech.talvodor.core;

/**
 * A call to action of the home page: title, subtitle, image, the deep link it opens and its
 * button label.
 */
public final class CtaButton {
    private final String title;
    private final String subtitle;
    private final String imageUrl;
    private final String url;
    private final String label;

    public CtaButton(String title, String subtitle, String imageUrl, String url, String label) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.url = url;
        this.label = label;
    }

    public final String getTitle() {
        return title;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final String getUrl() {
        return url;
    }

    public final String getTarget() {
        return url;
    }

    public final String getLink() {
        return url;
    }

    public final String getLabel() {
        return label;
    }
}
