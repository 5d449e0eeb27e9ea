package tech.talvodor.core;

import android.text.Editable;
import android.text.TextWatcher;

/** Search fields that filter as the user types, by kind: 1 the my-categories choice. */
public final class TextWatcherAdapter implements TextWatcher {
    public final Object target;
    public final byte kind;

    public TextWatcherAdapter(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (kind == 1) {
            ((MyCategoriesChooseFragment) target).filterItems();
        }
    }
}
