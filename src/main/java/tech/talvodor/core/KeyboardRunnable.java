package tech.talvodor.core;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Delayed work of the search screen: kind 0 starts a new search for the typed text, kind 1 shows
 * the keyboard on the search field.
 */
public final class KeyboardRunnable implements Runnable {
    public final SearchFragment fragment;
    public final byte kind;

    public KeyboardRunnable(SearchFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.binding == null) {
            return;
        }
        if (kind == 0) {
            if (fragment.isQueryValid()) {
                fragment.search(true);
            }
            return;
        }
        EditText editText = fragment.binding.searchEditText;
        Context context = fragment.getContext();
        if (context != null) {
            InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
