package tech.talvodor.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A taxonomy type with the user's chosen categories of it, as sent to the user API. */
public final class TaxonomyGroup {
    @SerializedName("type")
    private final String type;
    @SerializedName("data")
    private final List<TaxonomyItem> data;

    public TaxonomyGroup(String type, List<TaxonomyItem> data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public List<TaxonomyItem> getData() {
        return data;
    }
}
