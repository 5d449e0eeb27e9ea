/*
 * Starts a Play Billing connection from a background worker and sends a purchase to the server
 * through savePurchase. Shared preferences in the device_data file hold the last sent purchase.a
 * value, its currency and an account id, and savePurchase compares against them to decide whether
 * to clear them and send again. The server call is enqueued with a PurchaseSavedCallback that is
 * given the same preferences.
 */
package com.obvizo.hp.data.work;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.obvizo.article.communication.PurchaseRestClient;
import com.obvizo.base.data.model.helpers.PurchaseResponse;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Objects;

import tech.talvodor.core.AppConfig;
import tech.talvodor.core.PriceFormatter;
import tech.talvodor.core.ProductCache;
import tech.talvodor.core.PurchaseCheckListener;
import tech.talvodor.core.PurchaseRequest;
import tech.talvodor.core.PurchaseSavedCallback;
import tech.talvodor.core.ServiceLocator;
import tech.talvodor.core.StringUtils;
import tech.talvodor.core.UserInfo;
import androidx.work.ListenableWorker.Result;
import androidx.work.ListenableWorker.Result.Success;
import retrofit2.Call;

/**
 * Worker that connects to the billing store and checks its subscriptions (PurchaseCheckListener,
 * SubscriptionHandler); savePurchase sends a purchase to the server at most once per purchase JSON.
 */
public final class SubscriptionWorker extends Worker {

    public final static ArrayList purchases = new ArrayList<>();
    public SubscriptionWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public Result doWork() {
        // The listener keeps this worker and receives the client before startConnection, so the
        // client is already set when the connection callbacks run.
        PurchaseCheckListener listener = new PurchaseCheckListener(this);
        BillingClient client = BillingClient.newBuilder(this.getApplicationContext()).setListener(listener).enablePendingPurchases().build();
        listener.client = client;
        // Success is reported whatever the connection does with this worker.
        client.startConnection(listener);
        return new Success();
    }

    public void savePurchase(Purchase purchase) {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("com.obvizo.jandroid.device_data", Context.MODE_PRIVATE);
        String lastJson = prefs.getString("com.obvizo.jandroid.device_data.purchase_json", null);
        String accountId = prefs.getString("com.obvizo.jandroid.device_data.purchase_ws_account_id", null);

        // Sends when the stored purchase_json differs from purchase.a, or when they match but no
        // account id is stored. For example, the same value with an empty account id is sent
        // again, while the same value with a stored id does nothing. A null purchase with a stored
        // value only clears the keys.
        if (!StringUtils.equals(purchase != null ? purchase.a : null, lastJson) || (purchase != null && purchase.a != null && (accountId == null || accountId.length() <= 0))) {
            prefs.edit()
                    .remove("com.obvizo.jandroid.device_data.purchase_ws_account_id")
                    .remove("com.obvizo.jandroid.device_data.purchase_ws_account_mail")
                    .remove("com.obvizo.jandroid.device_data.purchase_json")
                    .remove("com.obvizo.jandroid.device_data.purchase_currency")
                    .apply();

            if (purchase != null) {
                String currentPurchase = purchase.a;
                // The first entry of b() is both the null check and the key matched against the
                // cached products.
                String productId = purchase.b().get(0);

                if (productId != null) {
                    String currencyCode = null;
                    for (Object item : ProductCache.products) {
                        ProductDetails productInfo = (ProductDetails) item;
                        if (StringUtils.equals(productInfo.getProductId(), purchase.b().get(0))) {
                            // Stays null when no cached product matches, and the request then gets
                            // an empty string instead.
                            currencyCode = PriceFormatter.currencyCode(productInfo);
                            break;
                        }
                    }

                    // Stored before the request is sent, so a later call with the same value sends
                    // again only while the account id is still missing.
                    prefs.edit()
                            .putString("com.obvizo.jandroid.device_data.purchase_json", currentPurchase)
                            .putString("com.obvizo.jandroid.device_data.purchase_currency", currencyCode)
                            .apply();

                    UserInfo userInfo = null;
                    if (AppConfig.account != null) {
                        userInfo = new UserInfo(AppConfig.account.getUserInfo(), null, null, null, null, null);
                    }

                    // NO_WRAP keeps the Base64 text on a single line.
                    StringBuilder encoding = new StringBuilder(Base64.encodeToString(currentPurchase.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
                    PurchaseRequest purchaseRequest = new PurchaseRequest(currencyCode == null ? "" : currencyCode, Objects.requireNonNull(encoding.toString()), userInfo, 56);
                    // The request is sent only when the lower limit lies from 0 to 26111313
                    // inclusive; the values above are stored either way.
                    if (AppConfig.config.getLowerLimit() >= 0 && AppConfig.config.getLowerLimit() <= 26111313) {
                        PurchaseRestClient.Api purchaseService = ServiceLocator.service;
                        // A missing service or call skips sending without any error.
                        if (purchaseService != null) {
                            Call<PurchaseResponse> task2 = purchaseService.sendPurchase(purchaseRequest.buildRequest());
                            if (task2 != null) {
                                task2.enqueue(new PurchaseSavedCallback(prefs));
                            }
                        }
                    }
                }
            }
        }
    }
}
