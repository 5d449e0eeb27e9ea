/*
 * Lists the kinds of row the home list shows, each with its API name, a card type and whether it
 * is a single article card. Gson maps JSON names to entries through the SerializedName tags, while
 * getType and findByType map a type string by a linear scan. The id property gives each entry a
 * separate view type number, so an entry's card type and view type need not agree.
 */
package com.obvizo.article.data.model.enums

import com.google.gson.annotations.SerializedName

/**
 * cardType is a stored code kept apart from id: DEFAULT, IDEA, SERIE, IN_DEPTH, INVESTIGATION and
 * ORDER_SINGLE all share 0x2, and COUNTRIES_ITEMS and SECTIONS_ITEMS share 0xb.
 */
enum class HpItemType(val type: String, val cardType: Int, val isSingleArticleCard: Boolean) {

    @SerializedName("headline")
    HEADLINE("headline", 0x1, true),

    @SerializedName("focused")
    DEFAULT("focused", 0x2, true),

    @SerializedName("reading_history")
    READING_HISTORY("reading_history", 0xa, true),

    /**
     * GRID is tagged "grid" for Gson, but its type is "focused". getType("focused") stops at
     * DEFAULT, which is declared earlier, and getType("grid") finds no match and also returns
     * DEFAULT, so only Gson produces GRID.
     */
    @SerializedName("grid")
    GRID("focused", 0x7, false),

    @SerializedName("magazine")
    MAGAZINE("magazine", 0x4, false),

    @SerializedName("rate_me")
    RATE_ME("rate_me", 0x8, false),

    @SerializedName("widget")
    WIDGET("widget", 0x5, false),

    @SerializedName("countries_items")
    COUNTRIES_ITEMS("countries_items", 0xb, false),

    @SerializedName("sections_items")
    SECTIONS_ITEMS("sections_items", 0xb, false),

    @SerializedName("loading")
    LOADING("loading", 0x3, false),

    @SerializedName("modify")
    MODIFY("modify", 0x9, false),

    @SerializedName("ad")
    AD("ad", 0x6, false),

    @SerializedName("tags_slider")
    TAGS_SLIDER("tags_slider", 0xd, false),

    @SerializedName("new_section_header")
    NEW_SECTION_HEADER("new_section_header", 0xe, false),

    @SerializedName("author_header")
    AUTHOR_HEADER("author_header", 0xf, false),

    @SerializedName("idea")
    IDEA("idea", 0x2, true),

    @SerializedName("series")
    SERIE("series", 0x2, true),

    @SerializedName("in-depth")
    IN_DEPTH("in-depth", 0x2, true),

    @SerializedName("investigation")
    INVESTIGATION("investigation", 0x2, true),

    @SerializedName("order_single")
    ORDER_SINGLE("order_single", 0x2, true),

    @SerializedName("landscape_card_slider")
    LANDSCAPE_SLIDER("landscape_card_slider", 0x11, false),

    @SerializedName("portrait_card_slider")
    PORTRAIT_SLIDER("portrait_card_slider", 0x12, false),

    @SerializedName("portrait_card")
    PORTRAIT_CARD("portrait_card", 0x13, true),

    @SerializedName("featured_card")
    FEATURED_CARD("featured_card", 0x14, true),

    @SerializedName("order_header")
    ORDER_HEADER("order_header", 0x15, false),

    @SerializedName("order_button")
    ORDER_BUTTON("order_button", 0x16, false),

    @SerializedName("grid_line")
    GRID_LINE("grid_line", 0x17, true),

    @SerializedName("default_no_image")
    DEFAULT_NO_IMAGE("default_no_image", 0x18, true),

    @SerializedName("our_apps")
    OUR_APPS("our_apps", 0x19, false),

    @SerializedName("newsletter")
    NEWSLETTER_CARD("newsletter", 0x1a, false),

    @SerializedName("banner_ad")
    BANNER_AD("banner_ad", 0x10, false),

    @SerializedName("cta_card")
    CTA_CARD("cta_card", 0x1b, false);

    /** The API's name of the type. */
    val key: String get() = type

    /** The home list's view type of the row (HomeItemAdapter picks the layout by it). */
    val id: Int
        get() = when (this) {
            // The when has no else branch, so it must cover every entry, and adding an entry
            // without a branch here fails to compile. Entries that share an id share a layout,
            // e.g. DEFAULT, SERIE and INVESTIGATION all give 2, while IN_DEPTH gives 12 even
            // though its cardType is 2.
            HEADLINE -> 1
            DEFAULT, SERIE, INVESTIGATION -> 2
            LOADING -> 3
            MAGAZINE -> 4
            WIDGET -> 5
            AD -> 6
            GRID -> 7
            RATE_ME -> 8
            MODIFY -> 9
            READING_HISTORY -> 10
            COUNTRIES_ITEMS, SECTIONS_ITEMS -> 11
            IN_DEPTH -> 12
            NEW_SECTION_HEADER -> 13
            TAGS_SLIDER -> 14
            LANDSCAPE_SLIDER -> 15
            PORTRAIT_SLIDER -> 16
            DEFAULT_NO_IMAGE -> 18
            GRID_LINE -> 19
            OUR_APPS -> 20
            CTA_CARD -> 21
            PORTRAIT_CARD -> 22
            FEATURED_CARD -> 23
            IDEA -> 25
            ORDER_SINGLE -> 26
            ORDER_HEADER -> 27
            ORDER_BUTTON -> 28
            BANNER_AD -> 29
            AUTHOR_HEADER -> 30
            NEWSLETTER_CARD -> 32
        }

    /** True when the row is one article card, bound by the article view binder. */
    fun hasItemView(): Boolean = isSingleArticleCard && this != GRID_LINE

    companion object {
        /**
         * Scans the entries in declaration order and returns the first whose type equals name,
         * e.g. "magazine" gives MAGAZINE. A null or unknown name, such as "foo", leaves the
         * starting DEFAULT in place.
         */
        fun getType(name: String?): HpItemType {
            var hpItemType = DEFAULT
            for (itemType in values()) {
                if (itemType.type == name) {
                    hpItemType = itemType
                    break
                }
            }
            return hpItemType
        }

        /** The type of an article's API type name (DEFAULT when unknown). */
        fun findByType(name: String?): HpItemType = getType(name)
    }
}
