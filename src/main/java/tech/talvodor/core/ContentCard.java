/*
 * Holds one content card as an immutable value. A title and URL are required, while the image may
 * be absent.
 */
package tech.talvodor.core;

import java.util.Objects;

public final class ContentCard {
    private final long id;
    private final String title;
    private final String url;
    private final ArticleImage image;

    public ContentCard(long id,
                       String title,
                       String url,
                       ArticleImage image) {
        this.id = id;
        // A null title or URL fails construction with a NullPointerException. The image is stored
        // even when null.
        this.title = Objects.requireNonNull(title);
        this.url = Objects.requireNonNull(url);
        this.image = image;
    }

    public final long getId() {
        return id;
    }

    public final ArticleImage getImage() {
        return image;
    }

    public final String getTitle() {
        return title;
    }

    public final String getUrl() {
        return url;
    }
}
