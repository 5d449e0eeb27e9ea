/*
 * Bundles the settings of one audio focus request and, on API 26 (O) and later, also builds the
 * platform AudioFocusRequest from them. Below that level focusRequest stays null and the listener
 * is wrapped in a FocusChangeHandler together with the handler. equals and hashCode use the same
 * five fields, so two wrappers built from equal inputs match even though each holds its own
 * separately built AudioFocusRequest.
 */
package tech.talvodor.core;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;

import java.util.Objects;

public final class AudioFocusRequestWrapper {
    public final AudioAttributesCompat _attributes;
    public final AudioManager.OnAudioFocusChangeListener _listener;
    public final Handler _handler;
    public final int _focusGain;
    public final boolean willPauseWhenDucked;

    public final Object focusRequest;

    public AudioFocusRequestWrapper(int focusGain, AudioManager.OnAudioFocusChangeListener listener,
                             Handler handler, AudioAttributesCompat attributes, boolean willPauseWhenDucked, boolean acceptsDelayedFocusGain) {
        this._focusGain = focusGain;
        this._handler = handler;
        this._attributes = attributes;
        this.willPauseWhenDucked = willPauseWhenDucked;
        // On O and later the builder registers the caller's listener with the handler itself, so
        // _listener keeps it unwrapped; only older levels get the FocusChangeHandler wrapper.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O){
            this._listener = new FocusChangeHandler(listener, handler);
        }
        else {
            this._listener = listener;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
            // attributes must be non-null on this path because toAudioAttributes is called on it.
            // acceptsDelayedFocusGain is used only here and is not stored, so it never affects
            // equals or hashCode.
            this.focusRequest = new AudioFocusRequest.Builder(focusGain)
                    .setAudioAttributes(attributes.toAudioAttributes())
                    .setWillPauseWhenDucked(willPauseWhenDucked)
                    .setOnAudioFocusChangeListener(listener, handler)
                    .setAcceptsDelayedFocusGain(acceptsDelayedFocusGain)
                    .build();
        }
        else {
            this.focusRequest = null;
        }

    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioFocusRequestWrapper)) {
            return false;
        }
        AudioFocusRequestWrapper that = (AudioFocusRequestWrapper) obj;
        if (_focusGain != that._focusGain || willPauseWhenDucked != that.willPauseWhenDucked || !Objects.equals(_listener, that._listener) ||
                !_handler.equals(that._handler) || !Objects.equals(_attributes, that._attributes))
        {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return Objects.hash(new Object[]{
                Integer.valueOf(_focusGain), _listener, _handler, _attributes, Boolean.valueOf(willPauseWhenDucked)});
    }

}
