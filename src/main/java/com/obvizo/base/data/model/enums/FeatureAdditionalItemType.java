package com.obvizo.base.data.model.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Enum class to define Feature Additional Item type.
 *
 * @property UNDEFINED Undefined item.
 * @property EDITOR_BANNER Editor banner item.
 * @property MAGAZINE_WIDGET Magazine widget item.
 * @property RATING_WIDGET Rating widget item.
 */
public enum FeatureAdditionalItemType {
    /**
     * The type string is what toItem matches against, not the serialized name. UNDEFINED is the
     * fallback for any unmatched value. A true requireData flag means the item is dropped unless
     * its first widget_data entry is complete.
     */
    @SerializedName("Undefined") UNDEFINED("", false),
    @SerializedName("editor_banner") EDITOR_BANNER("editor_banner", true),
    @SerializedName("magazine_widget") MAGAZINE_WIDGET("magazine_widget", false),
    @SerializedName("rating_widget") RATING_WIDGET("rating_widget", true);

    public static final Companion Companion = new Companion();
    private final String type;
    /**
     * When true, toItem returns null unless the first widget_data entry holds every field that
     * type needs.
     */
    private final boolean requireData;

    FeatureAdditionalItemType(String type, boolean requireData) {
        this.type = type;
        this.requireData = requireData;
    }

    public final String getType() {
        return type;
    }

    public final boolean getRequireData() {
        return requireData;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
