package com.obvizo.hp

import com.obvizo.hp.data.model.MenuEntry

/** State shared by the home module. */
object HpCommons {
    // The bottom bar's entries, from the configuration or the bundled menu.json.
    @JvmField
    val MENU = ArrayList<MenuEntry>()
}
