package com.obvizo.article.communication;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import tech.talvodor.core.ApiCallAdapterFactory;

/**
 * The API server setting: the system property "news.api.url" (the start command and the tests
 * point it at the API stand-in), and the Retrofit instance the clients build on a server.
 */
public final class ServerSetting {

    public static final String PROPERTY = "news.api.url";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";

    private ServerSetting() {
    }

    public static String server() {
        return System.getProperty(PROPERTY, DEFAULT_SERVER);
    }

    public static Retrofit retrofit(String server) {
        return new Retrofit.Builder()
                .baseUrl(server.endsWith("/") ? server : server + "/")
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new ApiCallAdapterFactory())
                .build();
    }
}
