/*
 * Maps the two article layout strings to enum constants. Gson uses the @SerializedName values, and
 * getLayoutType resolves a raw string the same way, falling back to DEFAULT.
 */
package com.obvizo.article.data.model.enums;

import com.google.gson.annotations.SerializedName;

public enum ArticleLayoutType {
    @SerializedName("default")
    DEFAULT("default"), @SerializedName("idea")
    IDEES("idea");
    private final String type;

    public static final Companion Companion = new Companion(0);


    private ArticleLayoutType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }

    /** Returns the layout whose type matches, or DEFAULT when none does. */
    public static ArticleLayoutType getLayoutType(String type) {
        // The match is exact and case-sensitive: "idea" returns IDEES, while "Idea" or null
        // matches nothing and ends at DEFAULT.
        for (ArticleLayoutType candidate : values()) {
            if (candidate.type.equals(type)) {
                return candidate;
            }
        }
        return DEFAULT;
    }

    public static final class Companion {
        public Companion(int i) {
            this();
        }

        private Companion() {
        }

    }
}
