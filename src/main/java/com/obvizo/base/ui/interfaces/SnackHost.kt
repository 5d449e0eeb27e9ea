package com.obvizo.base.ui.interfaces

import com.obvizo.base.data.model.enums.SnackThemeType

// An activity that can show a snack bar message in one of the app's themes.
interface SnackHost {
    fun showSnack(message: String?, type: SnackThemeType)
}
