// Stand-in for Auth0's Callback (renamed): told of the result of a request, or of its error.
package tech.talvodor.core;

public interface AuthCallback {
    void verifyIdToken(Object result);

    void onAuthError(AuthError error);
}
