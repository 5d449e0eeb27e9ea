// Stand-in for Auth0's key-set callback of the ID token check (renamed): hands the found key on.
package tech.talvodor.core;

public final class JwksCallback implements AuthCallback {
    public final AuthCallback callback;
    public final AuthClient client;
    public final Jwt jwt;

    public JwksCallback(AuthCallback callback, AuthClient client, Jwt jwt) {
        this.callback = callback;
        this.client = client;
        this.jwt = jwt;
    }

    @Override
    public void verifyIdToken(Object result) {
        callback.verifyIdToken(result);
    }

    @Override
    public void onAuthError(AuthError error) {
        callback.onAuthError(error);
    }
}
