package com.obvizo.base.ui.interfaces

// The Kotlin code's name for the activity that shows snack bar messages, kept in tech.talvodor.core.
typealias SnackHost = tech.talvodor.core.SnackHost
