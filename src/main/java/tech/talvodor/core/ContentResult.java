/*
 * Immutable pair of rendered content and a flag that tells the caller whether to try again; both
 * values are fixed at construction.
 */
package tech.talvodor.core;

public final class ContentResult {

    private final RenderedContent content;

    private final boolean shouldRetry;

    public ContentResult(RenderedContent content, boolean shouldRetry) {
        this.content     = content;
        this.shouldRetry = shouldRetry;
    }

    public final RenderedContent getContent() {
        return content;
    }

    public final boolean getShouldRetry() {
        return shouldRetry;
    }
}
