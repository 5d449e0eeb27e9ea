/*
 * Dispatches taps by the target's class and a kind code. The target is always cast to Fragment
 * first, and the tap is dropped when the fragment has no activity. A LoginFragment target works on
 * the form's binding. Any other fragment only opens the login, account-creation or subscription
 * screens.
 */
package tech.talvodor.core;

import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obvizo.base.ui.activities.CreateAccountActivity;
import com.obvizo.base.utils.BaseActivityHelper;
import com.obvizo.base.utils.UtilsBase;
import com.obvizo.jandroid.R;

/**
 * Buttons of the sign-in form, by kind: 0 show or hide the password, 1 close, 2 forgotten password
 * (the site's page, in the web view screen), 3 help (a mail to the support team), 4 create an
 * account, 5 sign in. On the login block of the my-categories and bookmarks screens: 0 connect
 * (login screen), 1 create an account, 2 subscribe.
 */
public final class LoginClickListener implements View.OnClickListener {
    // The site's account pages (mon-compte, which the web view screen opens) reset a forgotten password.
    private static final String FORGOTTEN_PASSWORD_URL = "https://www.news-portal.example/mon-compte/mot-de-passe-oublie/";

    /**
     * Must be a Fragment, because it is cast on every click and any other type fails there.
     */
    public final Object target;
    public final byte kind;

    public LoginClickListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        FragmentActivity activity = ((Fragment) target).getActivity();
        if (activity == null) {
            return;
        }
        if (!(target instanceof LoginFragment)) {
            switch (kind) {
                case 0:
                    if (activity instanceof NavigationHost) {
                        ((NavigationHost) activity).openDestination(Screen.LOGIN, null);
                    }
                    return;
                case 1:
                    BaseActivityHelper.INSTANCE.openCreateAccountActivity(activity);
                    return;
                default:
                    // Every kind other than 0 and 1 opens the subscription screen.
                    activity.startActivity(UtilsBase.INSTANCE.createSubscriptionActivityIntent(activity));
            }
            return;
        }
        LoginFragment fragment = (LoginFragment) target;
        ShapeBuilder binding = fragment.binding;
        // A null binding means the form's views are gone, so the tap is ignored.
        if (binding == null) {
            return;
        }
        switch (kind) {
            case 0: {
                EditText password = binding.loginPassword;
                // hidden is true when the variation is the masked password. In that case TEXT with
                // VARIATION_PASSWORD becomes TEXT with VARIATION_VISIBLE_PASSWORD, and any other
                // variation becomes VARIATION_PASSWORD. Flags beyond class and variation are
                // dropped from the new type.
                boolean hidden = (password.getInputType() & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD;
                password.setInputType(InputType.TYPE_CLASS_TEXT
                        | (hidden ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
                // Puts the cursor back at the end of the typed password after the type change.
                password.setSelection(password.getText().length());
                return;
            }
            case 1:
                activity.onBackPressed();
                return;
            case 2:
                BaseActivityHelper.INSTANCE.openWebViewActivity(activity, FORGOTTEN_PASSWORD_URL);
                return;
            case 3:
                AppHelpers.sendSupportEmail(activity);
                return;
            case 4:
                activity.startActivity(new Intent(activity, CreateAccountActivity.class));
                return;
            case 5: {
                // The mail is trimmed but the password is not, so spaces in a password are sent as
                // typed. If either field is empty, the wrong-data error shows and nothing is sent.
                String mail = binding.loginMail.getText().toString().trim();
                String password = binding.loginPassword.getText().toString();
                if (mail.isEmpty() || password.isEmpty()) {
                    binding.loginError.setText(R.string.new_login_error_wrong_data);
                    binding.loginError.setVisibility(View.VISIBLE);
                    return;
                }
                // The loading flag is set before updateLoadingState so that call sees it.
                fragment.loading = true;
                fragment.updateLoadingState();
                DebugFlags.signIn(1, mail, password);
                return;
            }
            // Any other kind does nothing on the form.
            default:
        }
    }
}
