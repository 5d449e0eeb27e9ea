package com.obvizo.article.communication;

import tech.talvodor.core.UserApi;

/**
 * Client of the user endpoints (favourites, reading history, newsletters, category choices), on
 * the server given by setDATA_SERVER (ServerSetting's by default).
 */
public final class UserRestClient {

    private static String DATA_SERVER = ServerSetting.server();
    private static UserApi REST;

    private UserRestClient() {
    }

    public static void setDATA_SERVER(String server) {
        DATA_SERVER = server;
    }

    public static void setupUserRestClient() {
        REST = ServerSetting.retrofit(DATA_SERVER).create(UserApi.class);
    }

    public static UserApi getREST() {
        if (REST == null) {
            setupUserRestClient();
        }
        return REST;
    }
}
