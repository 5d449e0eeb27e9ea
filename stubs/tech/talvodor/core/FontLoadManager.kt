// Stand-in for AndroidX EmojiCompat (renamed; emoji2 is not on this build's class path): the system font is used,
// so loading has always succeeded (load state 1).
package tech.talvodor.core

class FontLoadManager private constructor() {

    fun loadState(): Int = 1

    fun registerCallback(callback: LoadStateCallback) {
        callback.onLoaded()
    }

    companion object {
        private val INSTANCE = FontLoadManager()

        @JvmStatic fun get(): FontLoadManager = INSTANCE
    }
}
