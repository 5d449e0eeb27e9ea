package com.obvizo.article.communication;

import com.obvizo.base.data.model.helpers.LoginResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Client of the sign-in endpoint, on the server given by setDATA_SERVER (ServerSetting's by default).
 */
public final class AuthRestClient {

    private static String DATA_SERVER = ServerSetting.server();
    private static Api REST;

    private AuthRestClient() {
    }

    public interface Api {
        @POST("api/auth/")
        @FormUrlEncoded
        Call<LoginResponse> login(@Field("user_email") String email, @Field("user_password") String password);
    }

    public static void setDATA_SERVER(String server) {
        DATA_SERVER = server;
    }

    public static void setupAuthRestClient() {
        REST = ServerSetting.retrofit(DATA_SERVER).create(Api.class);
    }

    public static Api getREST() {
        if (REST == null) {
            setupAuthRestClient();
        }
        return REST;
    }
}
