// Stand-in for EmojiCompat's InitCallback as Compose uses it (renamed): sets the state true once fonts are loaded.
package tech.talvodor.core

import androidx.compose.runtime.MutableState

class LoadStateCallback(@JvmField val state: MutableState<Boolean>, @JvmField val owner: Any?) {
    fun onLoaded() {
        state.value = true
    }
}
