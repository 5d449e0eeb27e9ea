package tech.talvodor.core;

/**
 * A term rule of the newsletter catalog: articles with this term id relate to the newsletter slug.
 */
public final class TermFilter {
    private final Long id;
    private final String slug;

    public TermFilter(Long id, String slug) {
        this.id = id;
        this.slug = slug;
    }

    public final long getId() {
        return this.id != null ? this.id : 0L;
    }

    public final String getSlug() {
        return this.slug;
    }
}
