/*
 * Declares a callback that takes a deep-link URL, by default without opening a new activity.
 */
package com.obvizo.base.data

interface DeepLinkHandler {
    fun proceedWithDeepLink(url: String, openNewActivity: Boolean = false)
}
