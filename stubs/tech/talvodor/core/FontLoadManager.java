// Stand-in for AndroidX EmojiCompat (renamed; emoji2 is not on this build's class path): the system font is used,
// so loading has always succeeded (load state 1).
package tech.talvodor.core;

public final class FontLoadManager {
    private static final FontLoadManager INSTANCE = new FontLoadManager();

    private FontLoadManager() {
    }

    public static FontLoadManager get() {
        return INSTANCE;
    }

    public int loadState() {
        return 1;
    }

    public void registerCallback(LoadStateCallback callback) {
        callback.onLoaded();
    }
}
