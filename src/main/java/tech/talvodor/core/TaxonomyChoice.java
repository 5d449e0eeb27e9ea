package tech.talvodor.core;

import com.google.gson.annotations.SerializedName;

import com.obvizo.base.data.model.helpers.MyCategorySelected;

import java.util.ArrayList;
import java.util.List;

/** A taxonomy type with the user's chosen categories of it, as the user API returns them. */
public final class TaxonomyChoice {
    @SerializedName("type")
    private String type;
    @SerializedName("data")
    private List<TaxonomyItem> data;

    public String getType() {
        return type;
    }

    /** The chosen categories in the server's order; entries without slug, order or date are dropped. */
    public List<MyCategorySelected> getItems() {
        ArrayList<MyCategorySelected> items = new ArrayList<>();
        if (data == null) {
            return items;
        }
        for (TaxonomyItem item : data) {
            if (item == null || item.getSlug() == null || item.getSlug().length() == 0 || item.getOrder() <= 0
                    || item.getInsertedAt() == null || item.getInsertedAt().length() == 0) {
                continue;
            }
            long time = System.currentTimeMillis();
            try {
                time = AppConfig.dateFormat.parse(item.getInsertedAt()).getTime();
            } catch (Exception ignored) {
                // the current time stands for an unreadable date
            }
            items.add(new MyCategorySelected(item.getSlug(), item.getOrder(), time));
        }
        return items;
    }
}
