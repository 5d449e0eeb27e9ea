// Stand-in for Auth0's key lookup in a fetched key set (renamed): hands on the key with the token's key id.
package tech.talvodor.core;

import java.util.Map;

public final class KeyLookupCallback implements AuthCallback {
    public final String keyId;
    public final AuthCallback callback;
    public final byte kind;

    public KeyLookupCallback(String keyId, AuthCallback callback, byte kind) {
        this.keyId = keyId;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void verifyIdToken(Object result) {
        callback.verifyIdToken(((Map<?, ?>) result).get(keyId));
    }

    @Override
    public void onAuthError(AuthError error) {
        callback.onAuthError(error);
    }
}
