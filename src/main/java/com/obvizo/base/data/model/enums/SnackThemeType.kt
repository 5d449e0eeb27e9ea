package com.obvizo.base.data.model.enums

// The Kotlin code's name for the snackbar colour and font styles the Java side keeps in ToastStyle.
typealias SnackThemeType = tech.talvodor.core.ToastStyle
