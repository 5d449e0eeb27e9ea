package com.obvizo.base.ui.interfaces

// A parent screen of the my-categories list that opens the choice of categories.
interface MyCategoriesHost {
    fun modifyPressed()
}
