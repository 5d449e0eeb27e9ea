/*
 * Holds one category's fixed fields and turns them, together with per-import and per-user values
 * passed in by the caller, into a ContentValues row keyed by column name. The category fields are
 * set once in the constructor, and toContentValues and getId are the only places that read them.
 */
package tech.talvodor.core;

import android.content.ContentValues;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Category {
    private final long id;
    private final String slug;
    private final String name;
    private final String url;
    private final List<Long> parents;
    private final int position;
    private final int depth;

    static {
        new Companion(0);
    }

    /**
     * Stores the parents list as given; a null or empty list is allowed and only leaves the
     * parents_ids column out of the row.
     */
    public Category(long id, String slug, String name, String url, ArrayList parents, int position, int depth) {
        this.id = id;
        this.slug = slug;
        this.name = name;
        this.url = url;
        this.parents = parents;
        this.position = position;
        this.depth = depth;
    }

    /**
     * Builds a new ContentValues on each call. The category id goes under _id, and the arguments
     * fill the timestamp, user grouping, header and type columns.
     */
    public final ContentValues toContentValues(long importTime, long lastDownloadTimestamp, int userGroup, int listPosition, int userPosition, String lastModifiedHeader, String type, String specialType) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("_id", Long.valueOf(this.id));
        contentValues.put("slug", this.slug);
        contentValues.put("depth", Integer.valueOf(this.depth));
        contentValues.put("position", Integer.valueOf(this.position));
        contentValues.put("name", this.name);
        contentValues.put("url", this.url);
        Collection list = this.parents;
        if (list != null && !list.isEmpty()) {
            // The id string starts from a single comma, and each parent id is folded in by
            // BuildHelpers.wrapLong with a comma separator, in list order.
            String parentsIds = ",";
            for (Number number : this.parents) {
                parentsIds = BuildHelpers.wrapLong(number.longValue(), parentsIds, ",");
            }
            contentValues.put("parents_ids", parentsIds);
        }
        contentValues.put("update_timestamp", Long.valueOf(importTime));
        contentValues.put("last_download_timestamp", Long.valueOf(lastDownloadTimestamp));
        contentValues.put("my_categories_group", Integer.valueOf(userGroup));
        contentValues.put("my_categories_list_position", Integer.valueOf(listPosition));
        contentValues.put("my_categories_user_position", Integer.valueOf(userPosition));
        contentValues.put("last_modified_header", lastModifiedHeader);
        contentValues.put("type", type);
        contentValues.put("special_type", specialType);
        return contentValues;
    }

    public final long getId() {
        return this.id;
    }

    public static final class Companion {
        public Companion(int i) {
            this();
        }

        private Companion() {
        }
    }
}
