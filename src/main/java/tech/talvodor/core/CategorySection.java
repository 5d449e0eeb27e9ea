package tech.talvodor.core;

import android.content.ContentValues;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A section of the "my categories" layout read from the remote config JSON, with its items. */
public final class CategorySection {
    @SerializedName("section_title")
    private String title;
    @SerializedName("section_type")
    private Integer type;
    @SerializedName("selection_items")
    private List<Item> items;

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public List<Item> getItems() {
        return items;
    }

    /** One category of a section, matched to a new_category row on slug and type. */
    public static final class Item {
        private String title;
        private String type;
        private String slug;

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getSlug() {
            return slug;
        }

        public static ContentValues toContentValues(long timestamp, int position, Integer group) {
            ContentValues values = new ContentValues();
            values.put("update_timestamp", timestamp);
            values.put("my_categories_list_position", position);
            values.put("my_categories_group", group);
            return values;
        }
    }
}
