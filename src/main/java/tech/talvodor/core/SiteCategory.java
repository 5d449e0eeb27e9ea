/*
 * Fixed set of site sections. Each has a numeric id, a display name, a kind, a slug and a page
 * URL. The whole set can be turned row by row into ContentValues keyed by _id, for example when
 * seeding a category table.
 */
package tech.talvodor.core;

import android.content.ContentValues;

public enum SiteCategory {
    FEATURED(3111696L, "À la une", "ui_block", "home", "https://www.news.example/"),
    ECONOMIE(74L, "Économie", "topic", "economie-entreprises", "https://www.news.example/rubriques/economie-entreprises/"),
    VIDEOS(3111697L, "Videos", "type", "video", "https://www.news.example/videos/"),
    SERIES(3111698L, "Séries", "type", "series", "https://www.news.example/series/"),
    BRAND_CONTENT(3111699L, "Brand Content", "type", "brand-content", ""),
    IN_DEPTH(3111700L, "Dossiers", "type", "in-depth", "https://www.news.example/dossiers/"),
    INVESTIGATION(3111708L, "Enquêtes", "type", "investigation", "https://www.news.example/enquetes/"),
    CONFIDENTIELS(145L, "Confidentiels", "tag", "confidentiels", "https://www.news.example/formats/confidentiels/"),
    FEATURED_IDEAS(3111701L, "Idées", "featured", "featured-ideas", "https://www.news.example/idees/"),
    /**
     * The special entries have empty slug and URL, as does BRAND_CONTENT's URL. They are stored as
     * empty strings, not null.
     */
    ALL_COUNTRIES(3111707L, "Tous les pays", "special", "", ""),
    DEMO(3111709L, "Demo", "ui_block", "demo", ""),
    LAST_ARTICLES(3111710L, "Last articles", "special", "", "");

    private final long id;
    private final String categoryName;
    private final String type;
    private final String slug;
    private final String url;

    SiteCategory(long id, String categoryName, String type, String slug, String url) {
        this.id = id;
        this.categoryName = categoryName;
        this.type = type;
        this.slug = slug;
        this.url = url;
    }

    /**
     * Each call builds a fresh ContentValues with the same five columns. For example, ECONOMIE
     * yields _id 74, slug economie-entreprises and its rubriques URL.
     */
    public final ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        // The id is boxed as a Long, so the column holds a long value such as 3111696 for
        // FEATURED.
        values.put("_id", Long.valueOf(id));
        values.put("name", categoryName);
        values.put("type", type);
        values.put("slug", slug);
        values.put("url", url);
        return values;
    }
}
