// Stand-in for Auth0's credentials callback after the ID token check (renamed): keeps the credentials for the client.
package tech.talvodor.core;

import com.auth0.android.result.Credentials;

public final class CredentialsCallback implements AuthCallback {
    public final AuthClient client;
    public final Credentials credentials;
    public final byte kind;

    public CredentialsCallback(AuthClient client, Credentials credentials, byte kind) {
        this.client = client;
        this.credentials = credentials;
        this.kind = kind;
    }

    @Override
    public void verifyIdToken(Object result) {
    }

    @Override
    public void onAuthError(AuthError error) {
    }
}
