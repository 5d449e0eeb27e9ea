package com.obvizo.hp

import com.android.billingclient.api.SkuDetails
import com.obvizo.hp.data.model.MenuEntry

// State of the hp module: the bottom bar menu, the store listings of the subscriptions, the drawer's bookmarks slot.
object HpCommons {
    @JvmField
    val MENU: ArrayList<MenuEntry> = ArrayList()

    // Filled from the store; stays empty while billing answers nothing.
    @JvmField
    val SUBSCRIPTION_INFOS: ArrayList<SkuDetails> = ArrayList()

    // Index of the drawer where the bookmarks entry is put when the menu lacks it.
    const val BOOKMARK_POSITION_IN_DRAWER = 2
}
