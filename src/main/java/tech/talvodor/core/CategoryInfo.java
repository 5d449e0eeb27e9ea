/*
 * Immutable value holding either a lightweight label record or one stored category row. The two
 * constructors fill different fields and leave the rest at zero or null, so getId, getSlug,
 * getType and the refresh values carry data only for objects built by the second one. The public
 * fields double as storage for the row: timestamp carries the last download time and label carries
 * the name.
 */
package tech.talvodor.core;

/**
 * Fields are final. The constructor order is timestamp, label, selected.
 * The stored state of one category row (HomeDatabase.getCategoryInfo) uses the second constructor.
 */
public final class CategoryInfo {
    public final String label;
    public final boolean selected;
    public final long timestamp;

    private final long id;
    private final String slug;
    private final String type;
    private final long lastRefreshTimestamp;
    private final int fullPageHashCode;
    private final String lastModifiedHeader;

    /**
     * Row fields stay at zero or null here, so getKey and getValue return null for an object built
     * this way.
     */
    public CategoryInfo(long timestamp, String label, boolean selected) {
        this.label = label;
        this.selected = selected;
        this.timestamp = timestamp;
        this.id = 0L;
        this.slug = null;
        this.type = null;
        this.lastRefreshTimestamp = 0L;
        this.fullPageHashCode = 0;
        this.lastModifiedHeader = null;
    }

    /**
     * selected is always false for a stored row; name and lastDownloadTimestamp land in label and
     * timestamp, which getName and getLastDownloadTimestamp read back.
     */
    public CategoryInfo(long id, String slug, String type, long lastDownloadTimestamp, long lastRefreshTimestamp,
                        int fullPageHashCode, String name, String lastModifiedHeader) {
        this.id = id;
        this.slug = slug;
        this.type = type;
        this.timestamp = lastDownloadTimestamp;
        this.lastRefreshTimestamp = lastRefreshTimestamp;
        this.fullPageHashCode = fullPageHashCode;
        this.label = name;
        this.lastModifiedHeader = lastModifiedHeader;
        this.selected = false;
    }

    public long getId() {
        return id;
    }

    public String getSlug() {
        return slug;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return label;
    }

    public long getLastDownloadTimestamp() {
        return timestamp;
    }

    public long getLastRefreshTimestamp() {
        return lastRefreshTimestamp;
    }

    public int getFullPageHashCode() {
        return fullPageHashCode;
    }

    public String getLastModifiedHeader() {
        return lastModifiedHeader;
    }

    // The names the section download reads them by: the kind of list (tag, topic, ui_block, ...)
    // and its value.
    public String getKey() {
        return type;
    }

    public String getValue() {
        return slug;
    }
}
