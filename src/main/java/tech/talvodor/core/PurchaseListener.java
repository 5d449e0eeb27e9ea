/*
 * Handles billing purchase updates for the subscription screen and pads its views for window
 * insets. On a failed result it only logs a stop event. On success it picks the purchase whose
 * products include the activity's pendingUrl and rejects order ids listed in the suspicious-order
 * preferences. It then records the purchase in preferences and AppConfig flags, sets premium
 * status and acknowledges the purchase when needed. Finally it either finishes the activity or, on
 * a legacy build, sends the purchase to the server and hands the response to a handler.
 */
package tech.talvodor.core;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.obvizo.article.communication.PurchaseRestClient;
import com.obvizo.base.data.model.helpers.PurchaseResponse;
import com.obvizo.hp.ui.activities.NewSubscriptionActivity;
import com.obvizo.jandroid.R;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;
import retrofit2.Call;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class PurchaseListener implements PurchasesUpdatedListener, OnApplyWindowInsetsListener {
    public final NewSubscriptionActivity activity;

    public PurchaseListener(NewSubscriptionActivity newSubscriptionActivity) {
        this.activity = newSubscriptionActivity;
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List list) {
        NewSubscriptionActivity subscriptionActivity = this.activity;
        ArrayList gfxResIds = NewSubscriptionActivity.gfxResIds;
        String str = null;
        // A null result or any response code other than 0 (OK) counts as a stopped purchase, and
        // the purchase list is never examined.
        if (result == null || result.getResponseCode() != 0) {
            Bundle bundle = new Bundle();
            bundle.putString("subscription_id", subscriptionActivity.pendingUrl);
            AnalyticsLogger.logEvent("subscription_stop", bundle);
            CompassHolder.recordEvent("subscription_stop");
            return;
        }
        String str2 = "";
        // A null list ends the method with no event logged and the activity left open.
        if (list != null) {
            ObjectHolder objectHolder = new ObjectHolder();
            Iterator it = list.iterator();
            // The break only leaves the inner product loop. When several purchases contain
            // pendingUrl, the last one in the list is kept.
            while (it.hasNext()) {
                Purchase purchase = (Purchase) it.next();
                if (purchase != null) {
                    Iterator<String> it2 = purchase.getProducts().iterator();
                    it2.getClass();
                    while (it2.hasNext()) {
                        if (StringUtils.areEqual(it2.next(), subscriptionActivity.pendingUrl)) {
                            objectHolder.value = purchase;
                            break;
                        }
                    }
                }
            }
            Purchase purchase2 = (Purchase) objectHolder.value;
            if (purchase2 != null) {
                // A null or empty order id leaves str null, which skips the suspicious-order
                // lookup below.
                if (purchase2.getOrderId() != null && purchase2.getOrderId().length() > 0) {
                    str = purchase2.getOrderId();
                }
                // Continues when there is no order id or the id is not a key in the
                // suspicious-order preferences. Otherwise the toast at the end is shown and the
                // activity closes.
                if (str != null ? true ^ subscriptionActivity.getSharedPreferences("com.obvizo.jandroid.data_save_suspicious_purchase_order_ids", 0).contains(str) : true) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("subscription_id", subscriptionActivity.pendingUrl);
                    AnalyticsLogger.logEvent("subscription_succeed", bundle2);
                    CompassHolder.recordEvent("subscription_succeed");
                    String orderId = ((Purchase) objectHolder.value).getOrderId();
                    // The purchase time is read from the c JSON object, and optLong gives 0 when
                    // the field is missing.
                    long timestamp = ((Purchase) objectHolder.value).c.optLong("purchaseTime");
                    if (orderId != null && orderId.length() > 0) {
                        SharedPreferences sharedPreferences = subscriptionActivity.getSharedPreferences("com.obvizo.jandroid.data", 0);
                        // A stored order id is only replaced by a newer purchase. With a stored
                        // timestamp of 1000, a purchase at 900 is ignored, while one at 1100
                        // overwrites both keys. When nothing is stored, the default 0 lets any
                        // positive timestamp through.
                        if (sharedPreferences.getLong("com.obvizo.jandroid.data.last_order_id_timestamp", 0L) < timestamp) {
                            sharedPreferences.edit().putString("com.obvizo.jandroid.data.last_order_id", orderId).putLong("com.obvizo.jandroid.data.last_order_id_timestamp", timestamp).apply();
                        }
                    }
                    SharedPreferences sharedPreferences2 = subscriptionActivity.getSharedPreferences("com.obvizo.jandroid.device_data", 0);
                    // Passing null to putString removes the account id and mail keys, and the
                    // currency comes from the selected offer.
                    sharedPreferences2.edit().putString("com.obvizo.jandroid.device_data.purchase_json", ((Purchase) objectHolder.value).a).putString("com.obvizo.jandroid.device_data.purchase_currency", Preconditions.getCurrencyCode(subscriptionActivity.selectedOffer)).putString("com.obvizo.jandroid.device_data.purchase_ws_account_id", null).putString("com.obvizo.jandroid.device_data.purchase_ws_account_mail", null).apply();
                    AppConfig.purchaseCompleted = true;
                    AppConfig.autoRenewing = ((Purchase) objectHolder.value).c.optBoolean("autoRenewing");
                    // The yearly product sets premium status 7, and every other product sets 6.
                    AppHelpers.setPremiumStatus(subscriptionActivity, StringUtils.areEqual(subscriptionActivity.pendingUrl, "com.obvizo.jandroid.yearly") ? 7 : 6);
                    // Notifies content observers of ArticleUris.CONTENT_URI after the status
                    // change.
                    subscriptionActivity.getContentResolver().notifyChange(ArticleUris.CONTENT_URI, null);
                    // A missing acknowledged field defaults to true, so only purchases explicitly
                    // marked false are acknowledged.
                    if (!((Purchase) objectHolder.value).c.optBoolean("acknowledged", true)) {
                        JSONObject jSONObject = ((Purchase) objectHolder.value).c;
                        // The token field is preferred, with purchaseToken as the fallback.
                        String purchaseToken = jSONObject.optString("token", jSONObject.optString("purchaseToken"));
                        BillingClient billingConnection = subscriptionActivity.dialog;
                        // Without a billing client the acknowledgement is skipped and the flow
                        // continues.
                        if (billingConnection != null) {
                            if (purchaseToken == null) {
                                Logger2.error("Purchase token must be set");
                                return;
                            }
                            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                            billingConnection.acknowledgePurchase(params, ackResult -> {
                            });
                        }
                    }
                    String purchaseJson = ((Purchase) objectHolder.value).a;
                    if (AppHelpers.isLegacyBuild()) {
                        Account account = AppConfig.currentAccount;
                        // Without a current account the request carries no user. With one, the
                        // user id from currentAccount is attached below.
                        if (account == null) {
                            // Makes the fake_clickable_catcher view visible (0 is View.VISIBLE)
                            // before the upload is started.
                            subscriptionActivity.findViewById(R.id.fake_clickable_catcher).setVisibility(0);
                            String encodeEnriched = ((Purchase) objectHolder.value).a;
                            encodeEnriched.getClass();
                            byte[] bytes = encodeEnriched.getBytes(StandardCharsets.UTF_8);
                            bytes.getClass();
                            // The purchase's a string is UTF-8 encoded and then Base64-encoded for
                            // the request, and a null currency becomes the empty string.
                            String base64 = Base64.encodeToString(bytes, 2);
                            String orderId2 = Preconditions.getCurrencyCode(subscriptionActivity.selectedOffer);
                            if (orderId2 != null) {
                                str2 = orderId2;
                            }
                            base64.getClass();
                            PurchaseRequest subscriptionPurchase = new PurchaseRequest(str2, base64, (UserInfo) null, 60);
                            PurchaseRestClient.Api service = ServiceLocator.service;
                            if (service != null) {
                                // If the service or the call is null, nothing is sent and the
                                // activity stays open.
                                Call<PurchaseResponse> request = service.sendPurchase(subscriptionPurchase.buildRequest());
                                if (request != null) {
                                    // The response goes to ResponseHandler with the activity, the
                                    // holder of the chosen purchase and the device-data
                                    // preferences.
                                    request.enqueue(new ResponseHandler(subscriptionActivity, objectHolder, sharedPreferences2, (byte) 9));
                                    return;
                                }
                            }
                            return;
                        }
                        String encodeEnriched2 = ((Purchase) objectHolder.value).a;
                        encodeEnriched2.getClass();
                        byte[] bytes2 = encodeEnriched2.getBytes(StandardCharsets.UTF_8);
                        bytes2.getClass();
                        String base642 = Base64.encodeToString(bytes2, 2);
                        String orderId3 = Preconditions.getCurrencyCode(subscriptionActivity.selectedOffer);
                        if (orderId3 != null) {
                            str2 = orderId3;
                        }
                        base642.getClass();
                        Account currentAccount = AppConfig.currentAccount;
                        // getClass throws NullPointerException if currentAccount is null at this
                        // point.
                        currentAccount.getClass();
                        String enrichedID = currentAccount.getUserId();
                        PurchaseRequest subscriptionPurchase = new PurchaseRequest(str2, base642, new UserInfo(enrichedID, null, null, null, null, null), 56);
                        PurchaseRestClient.Api service2 = ServiceLocator.service;
                        if (service2 != null) {
                            Call<PurchaseResponse> request2 = service2.sendPurchase(subscriptionPurchase.buildRequest());
                            if (request2 != null) {
                                // In the account path, the response goes to AccountResponseHandler
                                // instead.
                                request2.enqueue(new AccountResponseHandler(subscriptionActivity, objectHolder, false));
                                return;
                            }
                        }
                        return;
                    }
                    // Non-legacy builds close the screen right after the local recording and
                    // acknowledgement steps.
                    subscriptionActivity.finish();
                    return;
                }
                // Reached only for an order id in the suspicious list, where nothing is stored
                // before the activity closes.
                Toast.makeText(subscriptionActivity, "Suspicious order", 1).show();
                subscriptionActivity.finish();
            }
        }
    }

    /**
     * Pads the top bar by the top inset and the main view by the bottom inset, then returns the
     * same insets object unchanged.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsState) {
        ArrayList gfxResIds = NewSubscriptionActivity.gfxResIds;
        Insets b = insetsState.getInsets(519);
        b.getClass();
        NewSubscriptionActivity newSubscriptionActivity = this.activity;
        View findViewById = newSubscriptionActivity.findViewById(R.id.top_bar_layout);
        int i = b.top;
        findViewById.setPadding(0, i, 0, 0);
        newSubscriptionActivity.findViewById(R.id.main_view_layout).setPadding(0, 0, 0, b.bottom);
        return insetsState;
    }
}
