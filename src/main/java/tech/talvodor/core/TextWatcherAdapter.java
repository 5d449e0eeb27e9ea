package tech.talvodor.core;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the search field: each change cancels the pending search and, for a valid query,
 * schedules a new one half a second later; an invalid query brings the default items back.
 */
public final class TextWatcherAdapter implements TextWatcher {
    public final SearchFragment fragment;
    public final byte kind;

    public TextWatcherAdapter(SearchFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.handler.removeCallbacks(fragment.focusTask);
        if (fragment.isQueryValid()) {
            fragment.handler.postDelayed(fragment.focusTask, 500L);
        } else {
            fragment.restoreDefaultItems();
            fragment.setSearchResultMode(false);
        }
    }
}
