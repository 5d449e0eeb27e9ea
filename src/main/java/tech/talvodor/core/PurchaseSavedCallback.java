package tech.talvodor.core;

import android.content.SharedPreferences;

import com.obvizo.base.data.model.helpers.PurchaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server's answer to a sent purchase: the account it gives (uuid and mail) is kept in the
 * device data. No answer, or one without account, leaves the account keys empty, so the purchase
 * is sent again next time.
 */
public final class PurchaseSavedCallback implements Callback<PurchaseResponse> {
    public final SharedPreferences prefs;

    public PurchaseSavedCallback(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public void onResponse(Call<PurchaseResponse> call, Response<PurchaseResponse> response) {
        PurchaseResponse body = response.body();
        if (response.isSuccessful() && body != null && body.getUuid() != null && body.getUuid().length() > 0) {
            prefs.edit()
                    .putString("com.obvizo.jandroid.device_data.purchase_ws_account_id", body.getUuid())
                    .putString("com.obvizo.jandroid.device_data.purchase_ws_account_mail", body.getEmail())
                    .apply();
        }
    }

    @Override
    public void onFailure(Call<PurchaseResponse> call, Throwable t) {
    }
}
