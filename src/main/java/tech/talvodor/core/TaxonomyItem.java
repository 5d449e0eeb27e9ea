package tech.talvodor.core;

import com.google.gson.annotations.SerializedName;

/** One chosen category of a taxonomy group as the user API sends and returns it: slug, order, date added. */
public final class TaxonomyItem {
    @SerializedName("slug")
    private final String slug;
    @SerializedName("order")
    private final int order;
    @SerializedName("insertedAt")
    private final String insertedAt;

    public TaxonomyItem(String slug, int order, String insertedAt) {
        this.slug = slug;
        this.order = order;
        this.insertedAt = insertedAt;
    }

    public String getSlug() {
        return slug;
    }

    public int getOrder() {
        return order;
    }

    public String getInsertedAt() {
        return insertedAt;
    }
}
