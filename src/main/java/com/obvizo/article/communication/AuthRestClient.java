package com.obvizo.article.communication;

import tech.talvodor.core.LoginService;

/**
 * Client of the sign-in endpoint, on the server given by setDATA_SERVER (ServerSetting's by default).
 */
public final class AuthRestClient {

    private static String DATA_SERVER = ServerSetting.server();
    private static LoginService REST;

    private AuthRestClient() {
    }

    public static void setDATA_SERVER(String server) {
        DATA_SERVER = server;
    }

    public static void setupAuthRestClient() {
        REST = ServerSetting.retrofit(DATA_SERVER).create(LoginService.class);
    }

    public static LoginService getREST() {
        if (REST == null) {
            setupAuthRestClient();
        }
        return REST;
    }
}
