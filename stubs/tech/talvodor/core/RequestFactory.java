// Stand-in for Auth0's RequestFactory (renamed; Glide's loader factories take it too): makes requests that do not
// reach the network in this build, so starting one reports an error.
package tech.talvodor.core;

public class RequestFactory {

    /** Stand-in for Auth0's Request. */
    public static final class PendingRequest {
        public final HttpMethods method;
        public final String url;

        PendingRequest(HttpMethods method, String url) {
            this.method = method;
            this.url = url;
        }

        public void start(AuthCallback callback) {
            callback.onAuthError(new AuthException("Failed to execute the network request", null));
        }
    }

    public final ErrorAdapter errorAdapter;

    public RequestFactory(ErrorAdapter errorAdapter) {
        this.errorAdapter = errorAdapter;
    }

    public PendingRequest createRequest(HttpMethods method, String url, JsonResponseAdapter adapter, ErrorAdapter errorAdapter) {
        return new PendingRequest(method, url);
    }
}
