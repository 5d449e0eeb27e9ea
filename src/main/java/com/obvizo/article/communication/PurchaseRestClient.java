package com.obvizo.article.communication;

import com.obvizo.base.data.model.helpers.PurchaseResponse;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import tech.talvodor.core.ServiceLocator;

/**
 * The purchase check endpoint, served by ServiceLocator's client (ServerSetting's server by
 * default); setDATA_SERVER and setupPurchaseRestClient point that client at another server.
 */
public final class PurchaseRestClient {

    private PurchaseRestClient() {
    }

    public interface Api {
        @POST("api/purchase/")
        Call<PurchaseResponse> sendPurchase(@Body RequestBody body);
    }

    public static void setDATA_SERVER(String server) {
        ServiceLocator.baseUrl = server;
    }

    public static void setupPurchaseRestClient() {
        ServiceLocator.initialize();
    }

    public static Api getREST() {
        return ServiceLocator.service;
    }
}
