package tech.talvodor.core;

import com.obvizo.base.data.model.helpers.PurchaseResponse;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

// The subscription API: a store purchase sent to the server (the JSON body PurchaseRequest builds).
public interface SubscriptionService {
    @POST("api/user/purchase/")
    ApiCall<PurchaseResponse> sendPurchase(@Body RequestBody body);
}
