package com.obvizo.base.utils

import android.view.View
import tech.talvodor.core.TextSizeApplier

// Applies the reader's text size setting to the tagged text views under a view, as the Java side's TextSizeApplier does.
object FontUtils {

    fun handleTextSize(view: View?) {
        TextSizeApplier.applyTextSize(view)
    }
}
