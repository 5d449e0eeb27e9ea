package tech.talvodor.core;

import com.obvizo.article.communication.UserRestClient;

/**
 * The user API service of the Java workers (the one UserRestClient builds).
 */
public final class UserApiHolder {

    public static UserApi userApi = UserRestClient.getREST();
    public static UserApi api = userApi;

    private UserApiHolder() {
    }
}
