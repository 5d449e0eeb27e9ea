package tech.talvodor.core;

/**
 * A tag, topic or geozone of an article as the API sends it (only its id is used).
 */
public final class TagRef {
    private Long id;

    public final Long getId() {
        return id;
    }
}
