package tech.talvodor.core;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.callback.Callback;
import com.auth0.android.result.Credentials;

/**
 * The answer of the web login: the credentials become the signed-in account, then
 * "jeuneafrique.action.LOGIN" is sent with login_result 1. A failed or cancelled login changes
 * nothing.
 */
public final class WebLoginCallback implements Callback<Credentials, AuthenticationException> {
    private final Context context;

    public WebLoginCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(Credentials credentials) {
        Account user = AppHelpers.toUserData(credentials);
        if (user != null) {
            AppConfig.setAccount(user);
            LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(new Intent("jeuneafrique.action.LOGIN").putExtra("login_result", 1));
        }
    }

    @Override
    public void onFailure(AuthenticationException error) {
    }
}
