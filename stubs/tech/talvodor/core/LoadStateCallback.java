// Stand-in for EmojiCompat's InitCallback as Compose uses it (renamed): sets the state true once fonts are loaded.
package tech.talvodor.core;

import androidx.compose.runtime.MutableState;

public final class LoadStateCallback {
    public final MutableState<Boolean> state;
    public final Object owner;

    public LoadStateCallback(MutableState<Boolean> state, Object owner) {
        this.state = state;
        this.owner = owner;
    }

    public void onLoaded() {
        state.setValue(true);
    }
}
