package tech.talvodor.core;

/**
 * The named screens the main activity can switch to.
 */
public enum Screen {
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
