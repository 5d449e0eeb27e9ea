/*
 * Ties each article style string to a set of Android resource ids: background colour, section
 * colours and a headline triangle drawable. Gson maps JSON values through @SerializedName, and
 * Companion.findByType resolves raw strings, so screens can read colours from whatever style an
 * article carries. VIDEO and DEFAULT share identical resources; only ECONOMY has its own palette,
 * with all three section colour slots set to economy_blue.
 */
package com.obvizo.article.data.model.enums;

import com.obvizo.jandroid.R;

import com.google.gson.annotations.SerializedName;
import tech.talvodor.core.StringUtils;

public enum ArticleStyleType {
    @SerializedName("economie")
    ECONOMY("economie", R.color.economy_background, R.color.economy_blue, R.color.economy_blue, R.color.economy_blue, R.drawable.economy_triangle_up), @SerializedName("video")
    VIDEO("video", R.color.article_type_default_background, R.color.article_type_default_text, R.color.article_type_default_hp_section, R.color.article_type_default_section, R.drawable.white_triangle_up), @SerializedName("default")
    DEFAULT("default", R.color.article_type_default_background, R.color.article_type_default_text, R.color.article_type_default_hp_section, R.color.article_type_default_section, R.drawable.white_triangle_up);
    private final int backgroundColorId;
    private final int headlineTriangleId;
    private final int sectionBackgroundColorId;
    private final int sectionColorId;
    private final int sectionHpColorId;
    private final String type;

    public static final Companion Companion = new Companion(0);


    /**
     * The arguments run background, section, home-page section, section background, then triangle.
     * This differs from the field declaration order, so constant lists must follow this signature
     * and not the field list.
     */
    private ArticleStyleType(String type, int backgroundColorId, int sectionColorId, int sectionHpColorId, int sectionBackgroundColorId, int headlineTriangleId) {
        this.type = type;
        this.backgroundColorId = backgroundColorId;
        this.sectionColorId = sectionColorId;
        this.sectionHpColorId = sectionHpColorId;
        this.sectionBackgroundColorId = sectionBackgroundColorId;
        this.headlineTriangleId = headlineTriangleId;
    }

    public final int getBackgroundColorId() {
        return this.backgroundColorId;
    }

    public final int getSectionColorId() {
        return this.sectionColorId;
    }

    public final int getSectionHpColorId() {
        return this.sectionHpColorId;
    }

    public final String getType() {
        return this.type;
    }

    public static final class Companion {
        public Companion(int i) {
            this();
        }

        private Companion() {
        }

        /** Returns the style whose type matches, or DEFAULT when none does. */
        public static ArticleStyleType findByType(String type) {
            // The fallback is held before the scan so that an unmatched type still yields a style.
            ArticleStyleType articleStyleType = ArticleStyleType.DEFAULT;
            ArticleStyleType[] values = ArticleStyleType.values();
            int length = values.length;
            int i = 0;
            // Constants are checked in declaration order (ECONOMY, VIDEO, DEFAULT), and the first
            // one StringUtils.isEqual accepts is returned. For example "video" matches on the
            // second pass, while "sport" runs off the end and returns the preset DEFAULT.
            while (true) {
                if (i >= length) {
                    break;
                }
                ArticleStyleType candidate = values[i];
                i++;
                if (StringUtils.isEqual(candidate.getType(), type)) {
                    return candidate;
                }
            }
            return articleStyleType;
        }
    }
}
