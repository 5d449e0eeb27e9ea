package com.obvizo.article.communication;

import com.obvizo.base.data.model.helpers.PurchaseResponse;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Client of the purchase check endpoint, on the server given by setDATA_SERVER (ServerSetting's by
 * default).
 */
public final class PurchaseRestClient {

    private static String DATA_SERVER = ServerSetting.server();
    private static Api REST;

    private PurchaseRestClient() {
    }

    public interface Api {
        @POST("api/purchase/")
        Call<PurchaseResponse> sendPurchase(@Body RequestBody body);
    }

    public static void setDATA_SERVER(String server) {
        DATA_SERVER = server;
    }

    public static void setupPurchaseRestClient() {
        REST = ServerSetting.retrofit(DATA_SERVER).create(Api.class);
    }

    public static Api getREST() {
        if (REST == null) {
            setupPurchaseRestClient();
        }
        return REST;
    }
}
