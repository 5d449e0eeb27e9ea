package tech.talvodor.core;

/**
 * The kinds of category a list link names: keyword is the link's list type, type the category
 * rows' type (null where the link is not looked up among the categories).
 */
public enum ContentCategory {
    FEATURED("featured", null),
    THEMATIC("thematique", "topic"),
    TAG("tag", "tag"),
    COUNTRY("geo", "geozone"),
    AUTHOR("author", null),
    NEW_SPECIAL_TYPE("special", "special"),
    NEW_UI_BLOCK_TYPE("ui_block", "ui_block"),
    UNDEFINED("", null);

    private final String keyword;
    private final String type;

    ContentCategory(String keyword, String type) {
        this.keyword = keyword;
        this.type = type;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getType() {
        return type;
    }
}
