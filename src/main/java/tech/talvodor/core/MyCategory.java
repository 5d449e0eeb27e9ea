/*
 * A category the user can pick, with its display data and positions. Equality and hashing use only
 * the id. toContentValues turns it into the MyCategorySelected record that is saved.
 */
package tech.talvodor.core;

import com.obvizo.base.data.model.helpers.MyCategorySelected;

import java.util.Date;

/**
 * A category the user can pick on the "my categories" screens, as stored in new_category.
 * Equality uses the id only.
 */
public final class MyCategory {
    private final long id;
    private final String name;
    private final int userPosition;
    private int listPosition;
    private final String slug;
    private final String type;
    private final String url;
    /**
     * Milliseconds since the epoch, as getDate passes it straight to Date.
     */
    private long addTimestamp;

    public MyCategory(long id, String name, int userPosition, int listPosition, String slug, String type, String url, long addTimestamp) {
        this.id = id;
        this.name = name;
        this.userPosition = userPosition;
        this.listPosition = listPosition;
        this.slug = slug;
        this.type = type;
        this.url = url;
        this.addTimestamp = addTimestamp;
    }

    public long getId() {
        return id;
    }

    /**
     * Same value as getId.
     */
    public long getTagId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getUserPosition() {
        return userPosition;
    }

    public int getListPosition() {
        return listPosition;
    }

    public void setListPosition(int listPosition) {
        this.listPosition = listPosition;
    }

    public String getSlug() {
        return slug;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the url field.
     */
    public String getImageUrl() {
        return url;
    }

    public long getAddTimestamp() {
        return addTimestamp;
    }

    public void setAddTimestamp(long addTimestamp) {
        this.addTimestamp = addTimestamp;
    }

    public Date getDate() {
        return new Date(addTimestamp);
    }

    /**
     * Only the exact string "tag" counts. A null type gives false.
     */
    public boolean isTag() {
        return "tag".equals(type);
    }

    // The saved choice: slug, list position as the user position, and add time.
    public MyCategorySelected toContentValues() {
        return new MyCategorySelected(slug, listPosition, addTimestamp);
    }

    @Override
    public boolean equals(Object other) {
        // Two instances with the same id are equal even when their names or positions differ.
        // indexOf and sets therefore treat them as one category.
        return other instanceof MyCategory && ((MyCategory) other).id == id;
    }

    @Override
    public int hashCode() {
        // Matches equals. Long.hashCode folds the high and low 32 bits of the id.
        return Long.hashCode(id);
    }
}
