package tech.talvodor.core;

import android.content.Intent;

import com.android.billingclient.api.Purchase;
import com.obvizo.base.data.model.helpers.PurchaseResponse;
import com.obvizo.hp.ui.activities.AfterBuyingSubscriptionActivity;
import com.obvizo.hp.ui.activities.NewSubscriptionActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server's answer to a purchase sent for the signed-in account. A refused purchase (402) is
 * marked suspicious by AppHelpers.handlePurchaseError; either way the subscription screen closes,
 * after opening the after-purchase screen when showAfterBuying is set.
 */
public final class AccountResponseHandler implements Callback<PurchaseResponse> {
    public final NewSubscriptionActivity activity;
    public final ObjectHolder purchaseHolder;
    public final boolean showAfterBuying;

    public AccountResponseHandler(NewSubscriptionActivity activity, ObjectHolder purchaseHolder, boolean showAfterBuying) {
        this.activity = activity;
        this.purchaseHolder = purchaseHolder;
        this.showAfterBuying = showAfterBuying;
    }

    @Override
    public void onResponse(Call<PurchaseResponse> call, Response<PurchaseResponse> response) {
        String orderId = ((Purchase) purchaseHolder.value).getOrderId();
        if (AppHelpers.handlePurchaseError(activity, response, orderId) && showAfterBuying) {
            activity.startActivity(new Intent(activity, AfterBuyingSubscriptionActivity.class));
        }
        activity.finish();
    }

    @Override
    public void onFailure(Call<PurchaseResponse> call, Throwable t) {
        activity.finish();
    }
}
