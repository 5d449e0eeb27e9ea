package tech.talvodor.core;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.obvizo.jandroid.R;

/**
 * Buttons of the sign-in form; the kind says which: 0 show or hide the password, 1 close, 3 help
 * (a mail to the support team), 4 create an account, 5 sign in.
 */
public final class LoginClickListener implements View.OnClickListener {
    // Named rather than linked: the account creation screen pulls in the sign-in service.
    private static final String CREATE_ACCOUNT_ACTIVITY = "com.obvizo.base.ui.activities.CreateAccountActivity";

    public final LoginFragment fragment;
    public final byte kind;

    public LoginClickListener(LoginFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        ShapeBuilder binding = fragment.binding;
        FragmentActivity activity = fragment.getActivity();
        if (binding == null || activity == null) {
            return;
        }
        switch (kind) {
            case 0: {
                EditText password = binding.loginPassword;
                boolean hidden = (password.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD;
                password.setInputType(InputType.TYPE_CLASS_TEXT
                        | (hidden ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
                password.setSelection(password.getText().length());
                return;
            }
            case 1:
                activity.onBackPressed();
                return;
            case 3:
                AppHelpers.sendSupportEmail(activity);
                return;
            case 4:
                activity.startActivity(new Intent().setClassName(activity, CREATE_ACCOUNT_ACTIVITY));
                return;
            case 5: {
                String mail = binding.loginMail.getText().toString().trim();
                String password = binding.loginPassword.getText().toString();
                if (mail.isEmpty() || password.isEmpty()) {
                    binding.loginError.setText(R.string.new_login_error_wrong_data);
                    binding.loginError.setVisibility(View.VISIBLE);
                    return;
                }
                fragment.loading = true;
                fragment.updateLoadingState();
                DebugFlags.signIn(1, mail, password);
                return;
            }
            default:
        }
    }
}
