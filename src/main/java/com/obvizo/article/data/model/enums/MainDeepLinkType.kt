/*
 * Maps a deep link's host to a main link kind and, for most kinds, to the DeepLinkType it resolves
 * to; LIST, ARTICLE and MY_JA carry none. Matching is exact string equality, so BOOKMARKS is found
 * only for the host "userspace/favorite/" with its trailing slash.
 */
package com.obvizo.article.data.model.enums

import com.obvizo.base.CommonsBase

enum class MainDeepLinkType (val id: String, val finalDeepLinkType: DeepLinkType? = null) {
    LIST("list"),
    ARTICLE("article"),
    MY_JA("userspace"),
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
     * Two hosts lead to DeepLinkType.LAB, "lab-flags" here and "abracadabra" on this line.
     */
    ABRACADABRA("abracadabra", DeepLinkType.LAB),
    MOST_READ("most-read", DeepLinkType.MOST_READ),
    BOOKMARKS("userspace/favorite/", DeepLinkType.BOOKMARKS),
    CMP_PREFERENCES("cmp-pref", DeepLinkType.CMP_GDPR),
    CMP_NOTICE("cmp-notice", DeepLinkType.CMP_FRENCH),
    WEB_APP("webapp", DeepLinkType.WEB_APP),
    SEARCH("search", DeepLinkType.SEARCH),
    MENU("menu", DeepLinkType.MENU),
    /**
     * Because hosts match exactly, the www and bare form of each site need their own entry, and
     * all four of these give INNER_HTTP.
     */
    INNER_URL_WWW("www.news-site.example", DeepLinkType.INNER_HTTP),
    INNER_URL("news-site.example", DeepLinkType.INNER_HTTP),
    TAR_INNER_URL_WWW("www.report-site.example", DeepLinkType.INNER_HTTP),
    TAR_INNER_URL("report-site.example", DeepLinkType.INNER_HTTP),
    /**
     * getDeepLinkType puts this entry in place of UNDEFINED when the link uses the main app
     * schema.
     */
    UNDEFINED_INNER_SCHEMA("", DeepLinkType.MAIN_HP),
    UNDEFINED("", DeepLinkType.UNDEFINED);

    companion object {
        // WEB_APP only matches when the web app browser is enabled; unknown hosts on the main app schema fall back to the home page
        fun getDeepLinkType(host: String?, isMainAppSchema: Boolean) =
            (values().find { it.id == host && (it != WEB_APP || CommonsBase.configuration.isWebAppBrowserEnabled()) } ?: UNDEFINED).run {
                if (this == UNDEFINED && isMainAppSchema)
                    UNDEFINED_INNER_SCHEMA
                else
                    this
            }
    }    
}
