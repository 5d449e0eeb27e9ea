package com.obvizo.base.ui.interfaces

// The Kotlin code's name for the activity that shows snack bar messages: the MessageHost that MainActivity implements.
typealias SnackHost = tech.talvodor.core.MessageHost
