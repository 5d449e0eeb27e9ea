package tech.talvodor.core;

import com.obvizo.article.communication.RestClient;

/**
 * The news API services of the Java workers and screens, built on RestClient's server setting.
 */
public final class ApiHolder {

    public static final String version = "v1";
    public static ArticleApi articleApi;
    public static ArticleApi api;
    public static ArticleApi listingApi;
    public static UserApi userApi;

    static {
        setup();
    }

    private ApiHolder() {
    }

    public static void setup() {
        articleApi = RestClient.create(ArticleApi.class);
        api = articleApi;
        listingApi = articleApi;
        userApi = UserApiHolder.userApi;
    }
}
