/*
 * Turns a parsed JSON list of tab-bar items into at most five checked menu entries. Each item
 * needs a title and an action, which ArticleUtils resolves to a link; the icon becomes either a
 * bundled drawable found by key or an http URL. Items whose link type is not allowed are dropped,
 * and a main-home link becomes a category link to the featured side.
 */
package com.obvizo.hp.data.model.helpers

import android.content.Context
import com.obvizo.article.data.model.enums.DeepLinkType
import com.obvizo.article.data.model.helpers.DeepLinkData
import com.obvizo.article.utils.ArticleUtils
import com.obvizo.hp.R
import com.obvizo.hp.data.model.MenuEntry

class MenuJsonHelper(val tabbar_items: List<MenuEntryJson>?) {

    companion object {
        /**
         * Icon keys that resolve to bundled drawables; any other key is only used when it is an
         * http URL.
         */
        val PREDEFINED_GFX = mapOf(
            Pair("menu", R.drawable.menu),
            Pair("user-circle-gear", R.drawable.user_circle_gear),
            Pair("bookmark-empty", R.drawable.bookmark_empty),
            Pair("compass", R.drawable.compass),
            Pair("eye", R.drawable.eye),
            Pair("globe-simple", R.drawable.globe_simple),
            Pair("home-simple", R.drawable.home_simple),
            Pair("ja-monogram", R.drawable.ja_monogram),
            Pair("bank", R.drawable.bank),
            Pair("search", R.drawable.search),
            Pair("tar-monogram", R.drawable.tar_monogram))

        /**
         * Link types a menu item may point to; any other resolved type discards the item.
         */
        val ALLOWED_DEEP_LINKS = listOf(DeepLinkType.MENU, DeepLinkType.MAIN_HP, DeepLinkType.CATEGORY,
            DeepLinkType.ALL_COUNTRIES, DeepLinkType.SEARCH, DeepLinkType.MY_JA_SELECTION, DeepLinkType.INNER_HTTP, DeepLinkType.UNDEFINED_HTTP)

        /**
         * Cap on the number of entries getMenu returns.
         */
        val MAX_ITMES = 5
    }
    fun getMenu(context: Context?): List<MenuEntry> {
        val menu = ArrayList<MenuEntry>()
        var itemsCounter = 0
        if (this.tabbar_items != null && this.tabbar_items.isNotEmpty()) {
            for (item in this.tabbar_items) {
                val menuEntry = item?.getMenuEntry(context)
                // Null items and invalid entries are skipped; the loop keeps going past the cap
                // but adds nothing more, so seven valid items give five entries.
                if (menuEntry != null && itemsCounter < MAX_ITMES) {
                    menu.add(menuEntry)
                    itemsCounter++
                }
            }
        }
        return menu
    }

    inner class MenuEntryJson(val title: String?, val icon: String?, val action: String?, val disableTint: Boolean = false) {

        fun getMenuEntry(context: Context?): MenuEntry? {
            // Both title and action must be non-null and non-empty, or the item yields null.
            if(this.title != null && title.isNotEmpty() && this.action != null && action!!.isNotEmpty()) {
                val deepLinkData = ArticleUtils.getDeepLinkData(context, this.action)
                // -1 means no bundled icon; BottomBarWorker uses it to decide whether to fetch
                // gfxPath.
                var gfxId = -1
                var gfxPath: String? = null
                if(this.icon != null && icon!!.isNotEmpty() && PREDEFINED_GFX.containsKey(icon)) {
                    gfxId = PREDEFINED_GFX.get(this.icon)!!
                } else {
                    // A key that is neither predefined nor starts with http leaves gfxId -1 and
                    // gfxPath null, so the entry has no icon.
                    gfxPath = if(this.icon != null && this.icon.startsWith("http"))this.icon else null
                }
                // A null or disallowed link drops the whole item, even when the title and icon are
                // valid.
                if(deepLinkData != null && ALLOWED_DEEP_LINKS.contains(deepLinkData.deepLinkType)) {
                    val finalDeepLink = if(deepLinkData.deepLinkType == DeepLinkType.MAIN_HP) {
                        //Same category page but we open the featured side
                        DeepLinkData(DeepLinkType.CATEGORY, deepLinkData.originalUrl, null, "featured")
                    } else {
                        deepLinkData
                    }
                    return MenuEntry(this.title, gfxId, gfxPath, this.disableTint, finalDeepLink)
                }
            }
            return null
        }
    }
}
