/*
 * Holds shared article settings: image width limits, refresh and clean-up intervals, loader IDs,
 * category and slug identifiers, card view types, broadcast action names, server category names
 * and date formats. Members declared var can be reassigned at runtime, and every reader of the
 * single object sees the new value. Several string values repeat across members as separate
 * literals, so changing one leaves the others as they were.
 */
package com.obvizo.article

import com.obvizo.jandroid.data.widgets.WidgetFlipper
import com.obvizo.jandroid.data.widgets.WidgetList
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.apache.commons.lang3.time.FastDateFormat

object ArticleCommons {

    // Related to article
    const val HD_IMAGE_MAX_WIDTH = 2000
    const val SD_IMAGE_MAX_WIDTH = 500
    val FIRST_PAGE_ARTICLES_LIMIT: Int? = null //null for no limit
    const val IMMERSIVE_MODE = 4870
    /**
     * Durations are in milliseconds: 30 minutes is 1,800,000 ms and 7 days is 604,800,000 ms.
     */
    val NORMAL_MINIMAL_TIME_BETWEEN_DOWNLOADING_CATEGORY = TimeUnit.MINUTES.toMillis(30)
    val NORMAL_MINIMAL_TIME_BETWEEN_DOWNLOADING_ARTICLE = TimeUnit.MINUTES.toMillis(30)
    val ARTICLE_CLEAN_UP_TIME = TimeUnit.DAYS.toMillis(7)
    val ARTICLE_IDS_SEPARATOR = ", "
    var PREMIUM_INFO_ON_MAIN_HP_ITEM_AS_GFX = false
    val READING_HISTORY_MAX_ITEM_SYNCHRONIZED = 42
    val LAST_MODIFIED_HEADER = "last-modified"

    // Related to menu and categories
    const val LOADER_MENU = 1
    const val LOADER_COUNTRIES = 2
    /**
     * Loader IDs for the home page, article, my categories and notifications are 1, 2, 4 and 8
     * million. They sit far above LOADER_MENU and LOADER_COUNTRIES, which are 1 and 2.
     */
    const val LOADER_HP = 1000000
    const val LOADER_ARTICLE = 2000000
    const val LOADER_MY_CATEGORIES = 4000000
    const val LOADER_NOTIFICATIONS = 8000000
    const val MY_CATEGORIES_ARTICLES_LIMIT = 5
    const val APPLICATION_SLUG = "app_application"
    const val HELP_PAGE_SLUG = "support"
    const val SETTINGS_PAGE_SLUG = "app"
    const val BOOKMARK_SLUG = "bookmark"
    const val BOOKMARK_DEEPLINK = "userspace/favorite/"
    const val MAIN_CATEGORY_TYPE = "featured"
    const val MOMENT_CATEGORY_TYPE = "moment"
    const val BOOKMARK_CATEGORY_TYPE = "bookmark"
    /**
     * MAIN_CATEGORY_ID, WIDGET_CATEGORY_ID and MAIN_CATEGORY_TYPE all hold "featured", so a value
     * check cannot tell them apart.
     */
    const val MAIN_CATEGORY_ID = "featured"
    const val PAGE_CATEGORY_TYPE = "page"
    const val WIDGET_CATEGORY_ID = "featured"
    const val FAVOURITE_CATEGORY_ID = "favourite"
    const val MOMENT_DOWNLOAD_PATH = "tag"
    /**
     * The widget types and the my-categories kinds each start at 1, so the same int means
     * different things in each group.
     */
    const val WIDGET_TYPE_FLIPPER = 1
    const val WIDGET_TYPE_LIST = 2
    const val MY_CATEGORIES_COUNTRIES = 1
    const val MY_CATEGORIES_SECTIONS = 2
    /**
     * Card types run from 1 to 11 without gaps, and each value is unique within this set.
     */
    const val CARD_TYPE_HEADLINE = 1
    const val CARD_TYPE_DEFAULT = 2
    const val CARD_TYPE_LOADING = 3
    const val CARD_TYPE_MAGAZINE = 4
    const val CARD_TYPE_WIDGET = 5
    const val CARD_TYPE_AD = 6
    const val CARD_TYPE_GRID = 7
    const val CARD_TYPE_RATE_ME = 8
    const val CARD_TYPE_MODIFY = 9
    const val CARD_TYPE_READING_HISTORY = 10
    const val CARD_TYPE_COUNTRIES_SECTION = 11

    // Related to offline use
    const val ROOT_CATEGORY = "root"
    const val SEARCH_CATEGORY_ID = "search"
    var USE_OFFLINE_MENU_CONFIGURATION = false

    var USE_REMOTE_CONFIG_MENU_CONFIGURATION = false
    const val MY_CATEGORIES_SECTIONS_ID = "my_categories_sections"
    const val MY_CATEGORIES_COUNTRIES_ID = "my_categories_countries"
    const val LAST_ARTICLES_CATEGORY_ID = "last_articles"
    const val LAST_READ_ARTICLES_CATEGORY_ID = "last_read_articles"
    const val MOST_READ_ARTICLES_CATEGORY_ID = "most_read"
    const val MY_JA_FAKE_CATEGORY = "my_ja_fake_category"
    var MODIFY_DOWNLOAD_PATH = false
    /**
     * Read articles are drawn at half opacity, unread ones fully opaque.
     */
    const val READ_ARTICLE_ALPHA = 0.5f
    const val NOT_READ_ARTICLE_ALPHA = 1.0f

    const val BROADCAST_CATEGORY_DOWNLOAD_ERROR = "category_download_error"
    const val BROADCAST_ARTICLE_DOWNLOAD_ERROR = "article_download_error"
    const val BROADCAST_CATEGORY_NEW_HEAD_CONTENT = "category_new_head_content"
    const val BROADCAST_DOWNLOAD_FROM_ARTICLE = "download_from_article"
    const val BROADCAST_CATEGORY_NAME_CHANGED = "category.name.changed"

    var MY_CATEGORIES_COUNTRIES_SERVER_NAME = "zone-geographique"
    var MY_CATEGORIES_SECTIONS_SERVER_NAME = "thematique"
    var MY_CATEGORIES_COUNTRIES_TITLE = "CHOISISSEZ VOS PAYS \u00c0 SUIVRE"
    var MY_CATEGORIES_SECTIONS_TITLE = "CHOISISSEZ VOS SECTEURS \u00c0 SUIVRE"

    /**
     * Each inner array has three strings. The last strings of the second and third rows equal the
     * two server names above, but as copies, so reassigning those vars does not update this array.
     */
    var WS_AND_DATABASE_DATA = arrayOf<Array<String>>(arrayOf("tag", "tag", "tag"), arrayOf("geo", "list", "zone-geographique"), arrayOf("thematique", "list", "thematique"))
    var COUNTRIES_CATEGORY_TYPE = "all-countries"
    var COUNTRIES_CATEGORY_SLUG = "all-countries"
    /**
     * These IDs join a server name, an underscore and a slug as fixed literals. They do not follow
     * later changes to those vars.
     */
    var ALL_COUNTRIES_CATEGORY_ID = "zone-geographique_all-countries"

    var ECONOMY_CATEGORY_ID = "thematique_economie"

    val WIDGET_CLASSES = arrayOf<Class<*>>(WidgetList::class.java, WidgetFlipper::class.java)

    val WIDGET_CLASSES_TYPES = arrayOf("big", "small")

    /**
     * These two formats use the default time zone, while the article display formats use GMT. The
     * same instant can therefore show different clock times.
     */
    val HOUR_FORMAT = FastDateFormat.getInstance("HH:mm")
    val DATE_FORMAT = FastDateFormat.getInstance("dd MMM. yyyy")
    /**
     * The quoted letter is printed literally between the date and the time, and MMMM gives the
     * full month name in the default locale.
     */
    var ARTICLE_DISPLAY_FORMAT = FastDateFormat.getInstance("dd MMMM yyyy '\u00e0' HH:mm", TimeZone.getTimeZone("GMT"))
    var NEW_ARTICLE_DISPLAY_FORMAT = FastDateFormat.getInstance("dd MMMM yyyy", TimeZone.getTimeZone("GMT"))
    var ARTICLE_SECTION_WITH_BACKGROUND = true
}
