/*
 * Maps each link id to the deep-link type it opens, or to null when the path must be read before a
 * target is known. Each constant pairs one id string with one target. Lookup code reads them
 * through getId and getTargetType. Several constants share a target, and two constants share an
 * id.
 */
package tech.talvodor.core;

import com.obvizo.article.data.model.enums.DeepLinkType;

/**
 * The kinds of link the app resolves, by the link's host (id). LIST, ARTICLE, MY_JA,
 * IN_APP_MESSAGE and ALLOW_CAPTURE are resolved further from the path and have no target type;
 * every other kind leads to its target type directly.
 */
public enum UrlType {
    /**
     * The first five constants carry a null target, so a caller that reads getTargetType for them
     * gets null and has to resolve the link some other way.
     */
    LIST("list", null),
    ARTICLE("article", null),
    MY_JA("userspace", null),
    IN_APP_MESSAGE("in-app-message", null),
    ALLOW_CAPTURE("allow-capture", null),
    SETTINGS("settings", DeepLinkType.SETTINGS),
    NOTIFICATION_HISTORY("notification-history", DeepLinkType.NOTIFICATION_HISTORY),
    CONTACT_US("contact-us", DeepLinkType.CONTACT_US),
    SUBSCRIPTIONS("subscriptions", DeepLinkType.SUBSCRIPTIONS),
    HELP("help", DeepLinkType.HELP),
    FEEDBACK("feedback", DeepLinkType.FEEDBACK),
    ON_BOARDING("onboarding", DeepLinkType.ON_BOARDING),
    RATE_APP_STORE("rate-app-store", DeepLinkType.RATE),
    RATE_APP_POP_UP("rate-app-pop-up", DeepLinkType.RATE_POPUP),
    RATE_APP_INTERNAL("rate-app-internal", DeepLinkType.RATE_APP_INTERNAL),
    DEBUG("debugconfig", DeepLinkType.DEBUG),
    LAB("lab-flags", DeepLinkType.LAB),
    /**
     * This id leads to the same LAB target as the constant above it, so either id opens that
     * screen.
     */
    ABRACADABRA("abracadabra", DeepLinkType.LAB),
    MOST_READ("most-read", DeepLinkType.MOST_READ),
    /**
     * Unlike the other ids, this one is a path with slashes and a trailing slash.
     */
    BOOKMARKS("userspace/favorite/", DeepLinkType.BOOKMARKS),
    CMP_PREFERENCES("cmp-pref", DeepLinkType.CMP_GDPR),
    CMP_NOTICE("cmp-notice", DeepLinkType.CMP_FRENCH),
    WEB_APP("webapp", DeepLinkType.WEB_APP),
    SEARCH("search", DeepLinkType.SEARCH),
    MENU("menu", DeepLinkType.MENU),
    /**
     * The www and bare spellings of each domain are separate constants, and all four lead to
     * INNER_HTTP.
     */
    INNER_URL_WWW("www.news-site.example", DeepLinkType.INNER_HTTP),
    INNER_URL("news-site.example", DeepLinkType.INNER_HTTP),
    TAR_INNER_URL_WWW("www.report-site.example", DeepLinkType.INNER_HTTP),
    TAR_INNER_URL("report-site.example", DeepLinkType.INNER_HTTP),
    /**
     * This constant and UNDEFINED both have the empty id, so they differ only in their target
     * (MAIN_HP here, UNDEFINED below).
     */
    UNDEFINED_INNER_SCHEMA("", DeepLinkType.MAIN_HP),
    UNDEFINED("", DeepLinkType.UNDEFINED);

    private final String id;
    private final DeepLinkType targetType;

    UrlType(String id, DeepLinkType targetType) {
        this.id = id;
        this.targetType = targetType;
    }

    public String getId() {
        return id;
    }

    public DeepLinkType getTargetType() {
        return targetType;
    }
}
