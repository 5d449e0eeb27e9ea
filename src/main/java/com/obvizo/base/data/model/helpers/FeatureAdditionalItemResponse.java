/*
 * Converts an additional-item description from the API into a FeatureAdditionalItem, or null when
 * the description is unusable. toItem first checks the position, then matches the raw type string
 * against each enum constant's type value. Types that need no payload produce an item with only a
 * position and a type. Editor banners and rating widgets must carry a complete first widget_data
 * entry. Only that first entry is read, and later entries are ignored.
 */
package com.obvizo.base.data.model.helpers;

import com.obvizo.base.data.model.enums.FeatureAdditionalItemType;

import java.util.List;

import com.obvizo.base.data.model.FeatureAdditionalItem;
import com.obvizo.base.data.model.FeatureAdditionalItemEditorBanner;
import com.obvizo.base.data.model.FeatureAdditionalItemRating;
import com.google.gson.annotations.SerializedName;
import tech.talvodor.core.StringUtils;

/**
 * Additional item data response from API.
 *
 * @property type Item type from String.
 * @property position Item position.
 * @property widget_data Additional payload list to get custom widget params.
 *
 * @constructor Creates empty data response.
 */
final public class FeatureAdditionalItemResponse {
    /**
     * Raw type string from the response; toItem compares it with each enum constant's type value
     * and falls back to UNDEFINED when none matches.
     */
    private String type;
    /**
     * Must be positive; toItem returns null for a null, zero or negative position before looking
     * at the type.
     */
    private Integer position;
    /**
     * Payload entries for widgets that need data; toItem reads only index 0.
     */
    private List<FeatureAdditionalItemDataResponse> widget_data;
    /**
     * One payload entry. The editor banner path reads header, title and deepLink, and the other
     * data-requiring path reads min_launch and period.
     */
    final public class FeatureAdditionalItemDataResponse {
        /**
         * Maps the JSON key deeplink onto this field.
         */
        @SerializedName("deeplink")
        private final String deepLink;
        final public String getDeepLink() {
            return this.deepLink;
        }

        private final String header;
        final public String getHeader() {
            return this.header;
        }

        private final String title;
        final public String getTitle() {
            return this.title;
        }

        private final Integer min_launch;
        final public Integer getMinLaunch() {
            return this.min_launch;
        }

        private final Integer period;

        public FeatureAdditionalItemDataResponse(
                String deepLink,
                String header,
                String title,
                Integer min_launch,
                Integer period
        ) {
            this.deepLink = deepLink;
            this.header = header;
            this.title = title;
            this.min_launch = min_launch;
            this.period = period;
        }

        final public Integer getPeriod() {
            return this.period;
        }

    }

    /**
     * Transform DTO to Domain object.
     *
     * @return Feature additional item domain object.
     */
    public final FeatureAdditionalItem toItem() {
        // For example, a position of 0 or -3 returns null even when the type and payload are
        // valid.
        if (this.position == null || this.position <= 0) {
            return null;
        }

        // Resolve the item type from its string value, UNDEFINED when nothing matches
        FeatureAdditionalItemType type = FeatureAdditionalItemType.UNDEFINED;
        // The first constant whose type equals the raw string wins, so an unknown string leaves
        // UNDEFINED in place.
        for (FeatureAdditionalItemType value : FeatureAdditionalItemType.values()) {
            if (StringUtils.areEqual(value.getType(), this.type)) {
                type = value;
                break;
            }
        }
        // UNDEFINED and MAGAZINE_WIDGET have requireData false, so they return here with both
        // payload slots null; for example, "magazine_widget" at position 2 yields a bare item.
        if (!type.getRequireData()) {
            return new FeatureAdditionalItem(this.position, type, null, null);
        }
        // Only EDITOR_BANNER and RATING_WIDGET reach this switch, so default handles
        // RATING_WIDGET; any other data-requiring constant would also fall into the rating branch.
        switch (type) {
            case EDITOR_BANNER: {
                // Header, title and deep link must all be non-null and non-empty; a banner with an
                // empty title makes the whole item null rather than a partial banner.
                if (this.widget_data == null || this.widget_data.isEmpty() || this.widget_data.get(0) == null ||
                        this.widget_data.get(0).getHeader() == null || this.widget_data.get(0).getHeader().length() <= 0 ||
                        this.widget_data.get(0).getTitle() == null || this.widget_data.get(0).getTitle().length() <= 0 ||
                        this.widget_data.get(0).getDeepLink() == null || this.widget_data.get(0).getDeepLink().length() <= 0) {
                    return null;
                }
                return new FeatureAdditionalItem(position,
                        type,
                        new FeatureAdditionalItemEditorBanner(this.widget_data.get(0).getHeader(), this.widget_data.get(0).getTitle(), this.widget_data.get(0).getDeepLink()),
                        null
                );
            }
            default: {
                // Both min_launch and period must be positive; for example, min_launch 3 with
                // period 0 returns null.
                if (this.widget_data == null || this.widget_data.isEmpty() || this.widget_data.get(0) == null ||
                        this.widget_data.get(0).getMinLaunch() == null || this.widget_data.get(0).getMinLaunch() <= 0 ||
                        this.widget_data.get(0).getPeriod() == null || this.widget_data.get(0).getPeriod() <= 0) {
                    return null;
                }
                return new FeatureAdditionalItem(this.position,
                        type,
                        null,
                        new FeatureAdditionalItemRating(this.widget_data.get(0).getMinLaunch(), this.widget_data.get(0).getPeriod())
                );
            }
        }
    }
}
