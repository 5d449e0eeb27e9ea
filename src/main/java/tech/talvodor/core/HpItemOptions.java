package tech.talvodor.core;

import java.util.List;

/**
 * What a home row needs beyond its cards: header title and link, tags, ad slot, category,
 * magazine, call to action, rating prompt, order number, block type or author.
 */
public final class HpItemOptions {
    private final MagazineInfo magazine;
    private DeepLinkItem deepLinkItem;
    private final Integer adIndex;
    private final MyCategory category;
    private final String title;
    private final String titleLink;
    private final List tags;
    private final boolean separatorVisible;
    private final RateMeConfig rateMeConfig;
    private final CtaButton ctaButton;
    private final String featuredFormat;
    private final int orderNumber;
    private final String blockType;
    private final Author author;

    /**
     * The last argument is the mask of arguments left at their default; the defaults are the
     * values the callers pass for them (null, false, 0), so it changes nothing.
     */
    public HpItemOptions(MagazineInfo magazine, Integer adIndex, MyCategory category, String title, String titleLink, List tags, boolean separatorVisible, RateMeConfig rateMeConfig, CtaButton ctaButton, String featuredFormat, int orderNumber, String blockType, Author author, int defaults) {
        this.magazine = magazine;
        this.adIndex = adIndex;
        this.category = category;
        this.title = title;
        this.titleLink = titleLink;
        this.tags = tags;
        this.separatorVisible = separatorVisible;
        this.rateMeConfig = rateMeConfig;
        this.ctaButton = ctaButton;
        this.featuredFormat = featuredFormat;
        this.orderNumber = orderNumber;
        this.blockType = blockType;
        this.author = author;
    }

    public final MagazineInfo getMagazine() {
        return magazine;
    }

    public final DeepLinkItem getDeepLinkItem() {
        return deepLinkItem;
    }

    public final DeepLinkItem getLinkItem() {
        return deepLinkItem;
    }

    public final Integer getAdIndex() {
        return adIndex;
    }

    public final MyCategory getCategory() {
        return category;
    }

    public final String getTitle() {
        return title;
    }

    public final String getTitleLink() {
        return titleLink;
    }

    public final String getLink() {
        return titleLink;
    }

    public final List getTags() {
        return tags;
    }

    public final boolean isSeparatorVisible() {
        return separatorVisible;
    }

    public final RateMeConfig getRateMeConfig() {
        return rateMeConfig;
    }

    public final CtaButton getCtaButton() {
        return ctaButton;
    }

    public final CtaButton getCta() {
        return ctaButton;
    }

    public final String getFeaturedFormat() {
        return featuredFormat;
    }

    public final int getOrderNumber() {
        return orderNumber;
    }

    public final String getBlockType() {
        return blockType;
    }

    public final Author getAuthor() {
        return author;
    }
}
