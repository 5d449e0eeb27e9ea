package tech.talvodor.core;

/**
 * A home block's "more" link as the API sends it.
 */
public final class BlockLink {
    private String link;

    public final String getLink() {
        return link;
    }
}
