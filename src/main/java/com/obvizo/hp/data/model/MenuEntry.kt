/*
 * Holds one bottom-bar menu item (title, bundled icon id or remote icon path, tint flag and link
 * target) and compares it by value.
 */
package com.obvizo.hp.data.model

import com.obvizo.article.data.model.helpers.DeepLinkData

class MenuEntry(val title: String, val gfxId: Int, val gfxPath: String?, val disableTint: Boolean, val deepLinkData: DeepLinkData) {
    /**
     * Two entries are equal only when all five fields match; the link comparison relies on
     * DeepLinkData's own equals.
     */
    override fun equals(other: Any?): Boolean {
        if(other == null) {
            return false
        }
        if(this === other) {
            return true
        }
        if(other !is MenuEntry) {
            return false
        }

        return this.title == other.title && this.gfxId == other.gfxId && this.gfxPath == other.gfxPath && this.disableTint == other.disableTint
                && this.deepLinkData == other.deepLinkData
    }
}
