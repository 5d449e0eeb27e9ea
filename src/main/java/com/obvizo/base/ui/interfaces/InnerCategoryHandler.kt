package com.obvizo.base.ui.interfaces

// An activity that opens a category's own screen and the magazine.
interface InnerCategoryHandler {
    fun openInnerCategory(categoryId: String?)

    fun openMagazine()
}
