/*
 * Hides the sign-in form's error line as soon as the text of a watched field changes. Only
 * afterTextChanged acts; the two other callbacks do nothing.
 */
package tech.talvodor.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Mail (kind 0) and password (kind 1) fields of the sign-in form: typing hides the last error.
 */
public final class LoginTextWatcher implements TextWatcher {
    public final LoginFragment fragment;
    public final byte kind;

    public LoginTextWatcher(LoginFragment fragment, byte kind) {
        this.fragment = fragment;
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
        // The binding is read anew on each change, so a watcher that outlives the form's view
        // finds null and does nothing instead of failing.
        ShapeBuilder binding = fragment.binding;
        if (binding != null) {
            binding.loginError.setVisibility(View.GONE);
        }
    }
}
