package tech.talvodor.core;

import com.obvizo.jandroid.R;

/** The kinds of featured home cards, by the format the server gives; a video article shows VIDEO. */
public enum FeaturedCard {
    VIDEO("video", R.string.hp_featured_card_video, R.drawable.ic_featured_card_video);

    public static final Companion Companion = new Companion();

    private final String value;
    private final int titleResId;
    private final int imageResId;

    FeaturedCard(String value, int titleResId, int imageResId) {
        this.value = value;
        this.titleResId = titleResId;
        this.imageResId = imageResId;
    }

    public final String getValue() {
        return value;
    }

    public final int getTitleResId() {
        return titleResId;
    }

    // The label shown on a card: the same text as the header.
    public final int getLabel() {
        return titleResId;
    }

    public final int getImageResId() {
        return imageResId;
    }

    public static final class Companion {
        // The card of a format, or null for a missing or unknown one.
        public final FeaturedCard fromValue(String format) {
            for (FeaturedCard card : values()) {
                if (card.value.equals(format)) {
                    return card;
                }
            }
            return null;
        }

        public final FeaturedCard fromFormat(String format) {
            return fromValue(format);
        }
    }
}
