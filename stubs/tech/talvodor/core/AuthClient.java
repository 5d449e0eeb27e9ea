// Stand-in for Auth0's OAuthManager (renamed): the authentication API client that exchanges codes for credentials.
package tech.talvodor.core;

import com.google.gson.Gson;

public class AuthClient {

    /** Stand-in for Auth0's AuthenticationAPIClient: the account (client id, domain URL), Gson and the request factory. */
    public static class Api {
        public final ValueBox account;
        public final Gson gson;
        public final RequestFactory requestFactory;

        public Api(ValueBox account, Gson gson, RequestFactory requestFactory) {
            this.account = account;
            this.gson = gson;
            this.requestFactory = requestFactory;
        }
    }

    public final Api api;

    public AuthClient(Api api) {
        this.api = api;
    }
}
