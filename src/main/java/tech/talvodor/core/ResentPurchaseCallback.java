package tech.talvodor.core;

import com.obvizo.base.data.model.helpers.PurchaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The answer to a stored purchase sent again after sign-in: the server ties it to the account, nothing is kept here. */
public final class ResentPurchaseCallback implements Callback<PurchaseResponse> {
    @Override
    public void onResponse(Call<PurchaseResponse> call, Response<PurchaseResponse> response) {
    }

    @Override
    public void onFailure(Call<PurchaseResponse> call, Throwable t) {
    }
}
