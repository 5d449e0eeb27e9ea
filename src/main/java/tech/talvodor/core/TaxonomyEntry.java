package tech.talvodor.core;

/**
 * One taxonomy term of a search page (a geographic zone, a personality, ...).
 */
public final class TaxonomyEntry {
    private long id;
    private String taxonomy;
    private String name;
    private String url;
    private ArticleImage image;

    /**
     * A card for this term when it belongs to the taxonomy key and has a name and a url;
     * otherwise null.
     */
    public final ContentCard toContentCard(String key) {
        if (key == null || !key.equals(taxonomy) || name == null || name.length() == 0 || url == null || url.length() == 0) {
            return null;
        }
        return new ContentCard(id, name, url, image);
    }
}
