package com.obvizo.base.data.interfaces

// The personal space screen, which can switch to its bookmarks tab.
interface MyJAHost {
    fun moveToBookmarks()
}
