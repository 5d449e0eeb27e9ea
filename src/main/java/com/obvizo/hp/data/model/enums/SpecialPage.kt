package com.obvizo.hp.data.model.enums

/**
 * The pages the main screen can open besides a section (MainAppActivity.openSpecialPage).
 */
enum class SpecialPage {
    HELP,
    INNER_CATEGORY,
    MAGAZINE_SUBSCRIPTION,
    MANAGE_ACCOUNT,
    MY_JA_BOOKMARKS,
    MY_JA_SELECTION,
    NOTIFICATION_HISTORY,
    OPEN_SOURCE,
    SEARCH,
    SETTINGS
}
