/*
 * TextWatcher that asks the attached ManageAccountFragment to refresh its login form after any
 * edit. beforeTextChanged and onTextChanged do nothing, and the four private helpers have empty
 * bodies. The mode byte is stored, but both branches of the switch call the same method, so every
 * mode behaves the same.
 */
package tech.talvodor.core;

import android.text.Editable;
import android.text.TextWatcher;

public final class ModeTextWatcher implements TextWatcher {
    public final byte mode;
    public final ManageAccountFragment target;

    private final void onClearText(int start, int before, int count, CharSequence text) {
    }

    private final void onDeleteText(int start, int before, int count, CharSequence text) {
    }

    private final void onInsertText(int start, int before, int count, CharSequence text) {
    }

    private final void onReplaceText(int start, int before, int count, CharSequence text) {
    }

    public ModeTextWatcher(ManageAccountFragment manageAccountFragment, byte mode) {
        this.mode = mode;
        this.target = manageAccountFragment;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Acting in afterTextChanged rather than onTextChanged means the fragment reads the field
        // only after the edit has been applied to the Editable.
        byte mode = this.mode;
        ManageAccountFragment fragment = this.target;
        switch (mode) {
            case 0:
                fragment.updateLoginForm();
                return;
            default:
                fragment.updateLoginForm();
                return;
        }
    }
}
