package com.obvizo.hp.data.model.enums

// The app's named screens that MainAppActivity opens (the same list as the Java side's Screen).
enum class SpecialPage {
    LOGIN,
    HELP,
    MANAGE_ACCOUNT,
    MAGAZINE_SUBSCRIPTION,
    MOST_READ,
    SETTINGS,
    DEBUG,
    LAB,
    OPEN_SOURCE,
    MANAGE_NEWSLETTERS,
    SEARCH,
    MENU,
    MY_JA_SELECTION,
    MY_JA_BOOKMARKS,
    MY_JA_HISTORY,
    MY_JA_NOTIFICATION_HISTORY,
    MY_JA_CONFIGURATION,
    NOTIFICATION_HISTORY,
    INNER_CATEGORY
}
