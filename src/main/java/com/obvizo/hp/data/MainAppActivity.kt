/*
 * Contract a host screen implements so callers can open pages, sections and a rating popup.
 */
package com.obvizo.hp.data

import com.obvizo.hp.data.model.enums.SpecialPage

interface MainAppActivity {
    fun openSpecialPage(specialPage: SpecialPage, categoryId: String? = null)
    fun openSection(categoryId: String?)
    fun openAllCountries()
    fun openRateMeInternalPopUp()
}
