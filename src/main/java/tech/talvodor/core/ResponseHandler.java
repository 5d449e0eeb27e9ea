package tech.talvodor.core;

import android.content.Intent;
import android.content.SharedPreferences;

import com.android.billingclient.api.Purchase;
import com.obvizo.base.data.model.helpers.PurchaseResponse;
import com.obvizo.hp.ui.activities.AfterBuyingSubscriptionActivity;
import com.obvizo.hp.ui.activities.NewSubscriptionActivity;
import com.obvizo.jandroid.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server's answer to a purchase sent without a signed-in account (kind 9). The account the
 * server gives (uuid and mail) is kept in the device data, the screen that offers to tie the
 * purchase to an account opens, and the subscription screen closes. A refused purchase (402) is
 * marked suspicious by AppHelpers.handlePurchaseError and only closes the screen.
 */
public final class ResponseHandler implements Callback<PurchaseResponse> {
    public final NewSubscriptionActivity activity;
    public final ObjectHolder purchaseHolder;
    public final SharedPreferences prefs;
    public final byte kind;

    public ResponseHandler(NewSubscriptionActivity activity, ObjectHolder purchaseHolder, SharedPreferences prefs, byte kind) {
        this.activity = activity;
        this.purchaseHolder = purchaseHolder;
        this.prefs = prefs;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<PurchaseResponse> call, Response<PurchaseResponse> response) {
        activity.findViewById(R.id.fake_clickable_catcher).setVisibility(8);
        String orderId = ((Purchase) purchaseHolder.value).getOrderId();
        if (!AppHelpers.handlePurchaseError(activity, response, orderId)) {
            activity.finish();
            return;
        }
        PurchaseResponse body = response.body();
        if (response.isSuccessful() && body != null && body.getUuid() != null && body.getUuid().length() > 0) {
            prefs.edit()
                    .putString("com.obvizo.jandroid.device_data.purchase_ws_account_id", body.getUuid())
                    .putString("com.obvizo.jandroid.device_data.purchase_ws_account_mail", body.getEmail())
                    .apply();
        }
        activity.startActivity(new Intent(activity, AfterBuyingSubscriptionActivity.class));
        activity.finish();
    }

    @Override
    public void onFailure(Call<PurchaseResponse> call, Throwable t) {
        activity.findViewById(R.id.fake_clickable_catcher).setVisibility(8);
        activity.startActivity(new Intent(activity, AfterBuyingSubscriptionActivity.class));
        activity.finish();
    }
}
