/*
 * Handles a button press in a dialog shown by ManageAccountFragment, where the kind byte picks one
 * of two actions. Kind 0 clears the mail and password fields, shows the login layout again and
 * refreshes the form. Any other kind records an analytics event and logs out locally. It then may
 * show a message, may start a browser-based sign-in logout and goes back. Both branches dismiss
 * the dialog when one is passed in.
 */
package tech.talvodor.core;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.auth0.android.Auth0;
import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.callback.Callback;
import com.auth0.android.provider.WebAuthProvider;
import com.obvizo.jandroid.R;

import androidx.fragment.app.FragmentActivity;

public final class LogoutDialogListener implements DialogInterface.OnClickListener {

    // 0 resets the login form, any other value logs the user out.
    public final byte kind;
    public final ManageAccountFragment host;

    public LogoutDialogListener(ManageAccountFragment manageAccountFragment, byte kind) {
        this.kind = kind;
        this.host = manageAccountFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ManageAccountFragment host = this.host;
        switch (this.kind) {
            case 0:
                // getView() is fetched again and null-checked before each lookup. With no view,
                // that field step is skipped.
                View view = host.getView();
                if (view != null) {
                    TextView editText = (EditText) view.findViewById(R.id.login_mail);
                    if (editText != null) {
                        editText.setText("");
                    }
                }
                View view2 = host.getView();
                if (view2 != null) {
                    TextView editText2 = (EditText) view2.findViewById(R.id.login_password);
                    if (editText2 != null) {
                        editText2.setText("");
                    }
                }
                View view3 = host.getView();
                if (view3 != null) {
                    View findViewById = view3.findViewById(R.id.login_layout);
                    if (findViewById != null) {
                        // The login layout is shown again.
                        findViewById.setVisibility(View.VISIBLE);
                    }
                }
                // Runs even when the fragment has no view, so the form refresh does not depend on
                // the field steps above.
                host.updateLoginForm();
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            default:
                // The event is logged with null parameters, before any logout work.
                AnalyticsLogger.logEvent("logout_button_tap", null);
                // Local logout comes first, so the session is cleared even if the web logout below
                // is skipped or fails.
                AppHelpers.logout2(host.getActivity());
                // The snackbar is shown only when the host activity implements MessageHost.
                if (host.getActivity() != null && (host.getActivity() instanceof MessageHost)) {
                    FragmentActivity activity = host.getActivity();
                    activity.getClass();
                    ((MessageHost) activity).showMessage(host.getString(R.string.new_connected_subscription_logout_snack), ToastStyle.DARK);
                }
                // The web logout runs only when the login API is enabled and a context is
                // available.
                if (AppHelpers.isLoginApiEnabled(host.getContext())) {
                    Context context = host.getContext();
                    if (context != null) {
                        // The sign-in client opens its logout page in a browser; without one it
                        // reports a0.browser_not_available to the callback.
                        WebAuthProvider.logout(new Auth0(context))
                                .withReturnToUrl("exampleapp://staging.auth.sample-app.example/android/com.sample.dev/callback")
                                .start(context, new Callback<Void, AuthenticationException>() {
                                    // Success and failure are both ignored, so the result of the
                                    // web logout never changes what this handler does.
                                    @Override
                                    public void onSuccess(Void result) {
                                    }

                                    @Override
                                    public void onFailure(AuthenticationException error) {
                                    }
                                });
                    }
                }
                // Back navigation does not wait for the web logout callback.
                FragmentActivity activity2 = host.getActivity();
                if (activity2 != null) {
                    activity2.onBackPressed();
                }
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
        }
    }
}
