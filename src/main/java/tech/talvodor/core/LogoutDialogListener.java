package tech.talvodor.core;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.auth0.android.provider.AuthenticationActivity;
import com.obvizo.jandroid.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import androidx.fragment.app.FragmentActivity;

/**
 * Dialog button handler for the account screen. The kind given at construction picks between
 * resetting the login form and logging out.
 */
public final class LogoutDialogListener implements DialogInterface.OnClickListener {

    // 0 resets the login form, any other value logs the user out.
    public final byte kind;
    public final ManageAccountFragment host;

    public LogoutDialogListener(ManageAccountFragment manageAccountFragment, byte b) {
        this.kind = b;
        this.host = manageAccountFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ManageAccountFragment host = this.host;
        switch (this.kind) {
            case 0:
                // getView() is fetched again and null-checked before each lookup, so a destroyed
                // view skips that step instead of failing.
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
                        // 0 is View.VISIBLE, so the login layout is shown again.
                        findViewById.setVisibility(0);
                    }
                }
                // The form is refreshed only after both fields are cleared.
                host.updateLoginForm();
                if (dialogInterface != null) {
                    dialogInterface.dismiss();
                    return;
                }
                return;
            default:
                AnalyticsLogger.logEvent("logout_button_tap", null);
                AppHelpers.logoutUser(host.getActivity());
                // The snackbar is shown only when the host activity implements SnackbarHost.
                if (host.getActivity() != null && (host.getActivity() instanceof SnackbarHost)) {
                    FragmentActivity activity = host.getActivity();
                    activity.getClass();
                    ((SnackbarHost) activity).showSnackbar(host.getString(R.string.new_connected_subscription_logout_snack), ToastStyle.DARK);
                }
                // Web logout runs only when the login API is enabled and a context is still
                // available. Local logout above has already happened either way.
                if (AppHelpers.isLoginApiEnabled(host.getContext())) {
                    Context context = host.getContext();
                    if (context != null) {
                        AccountHolder auth0Api = new AccountHolder(context, (byte) 7);
                        String tag = WebAuthSession.tag;
                        OptionsBuilder optionsBuilder = BrowserPackageInfo.newOptions();
                        BrowserPackageInfo packageInfo = new BrowserPackageInfo((BrowserPicker) optionsBuilder.browserPicker);
                        ResultCallback callback = new ResultCallback((byte) 21);
                        // The previous logout manager is cleared first, so none remains when no
                        // browser is found.
                        WebAuthSession.currentLogout = null;
                        if (packageInfo.findBrowserPackage(context.getPackageManager()) != null) {
                            LogoutManager logoutManager = new LogoutManager(auth0Api, callback, "exampleapp://staging.auth.sample-app.example/android/com.sample.dev/callback", packageInfo);
                            WebAuthSession.currentLogout = logoutManager;
                            ClientTelemetry telemetry = (ClientTelemetry) auth0Api.telemetry;
                            String clientInfo = (String) telemetry.encodedValue;
                            // The client telemetry value and the client id go into the manager's
                            // parameter map and become query parameters.
                            HashMap hashMap = logoutManager.parameters;
                            hashMap.put("auth0Client", clientInfo);
                            hashMap.put("client_id", (String) auth0Api.clientId);
                            UrlBuilder urlBuilder = ((ParsedUrl) auth0Api.domainUrl).toBuilder();
                            // Builds the domain path /v2/logout.
                            urlBuilder.addPathSegments(0, 2, "v2", false, true);
                            urlBuilder.addPathSegments(0, 6, "logout", false, true);
                            Uri.Builder buildUpon = Uri.parse(urlBuilder.build().urlText).buildUpon();
                            // Parameters follow HashMap iteration order, which is unspecified.
                            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                                buildUpon.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
                            }
                            Uri build = buildUpon.build();
                            Log.d("km4", "Using the following Logout URI: " + build);
                            build.getClass();
                            // Static read kept for its class-initialization side effect.
                            int activityState = AuthenticationActivity.c;
                            AuthLauncher.launch(context, build, logoutManager.launchOptions);
                        } else {
                            new AuthError("a0.browser_not_available", "No compatible Browser application is installed.");
                        }
                    }
                }
                // The screen is left after logout whether or not the browser logout was launched.
                BackNavigableActivity activity2 = host.getActivity();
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
