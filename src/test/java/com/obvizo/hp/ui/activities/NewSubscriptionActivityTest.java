package com.obvizo.hp.ui.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.obvizo.base.utils.UtilsBase;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import tech.talvodor.core.AppConfig;
import tech.talvodor.core.AppHelpers;
import tech.talvodor.core.PurchaseListener;

/** The subscription screen, opened by its intent: a purchase the store reports as still unpaid (pending) opens no premium. */
@RunWith(RobolectricTestRunner.class)
public class NewSubscriptionActivityTest {

    @Test
    public void anUnpaidPurchaseKeepsPremiumClosed() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Intent intent = UtilsBase.INSTANCE.createSubscriptionActivityIntent(context);
        NewSubscriptionActivity activity = Robolectric.buildActivity(NewSubscriptionActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        activity.pendingUrl = "com.obvizo.jandroid.monthly";

        // The store's answer to the purchase flow: the purchase is made but waits for payment
        // (purchaseState 4, pending), delivered to the screen's purchase listener.
        Purchase pending = new Purchase("{\"orderId\":\"GPA.0001\",\"productId\":\"com.obvizo.jandroid.monthly\","
                + "\"purchaseTime\":1765900000000,\"purchaseState\":4,\"purchaseToken\":\"jeton\",\"acknowledged\":false}", "");
        new PurchaseListener(activity).onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK, ""),
                Collections.singletonList(pending));
        ShadowLooper.idleMainLooper();

        assertFalse(AppConfig.purchaseCompleted);
        assertTrue(AppConfig.premiumStatus < 4);
        assertFalse(AppHelpers.hasPremiumAccess());
        assertNull(context.getSharedPreferences("com.obvizo.jandroid.device_data", Context.MODE_PRIVATE)
                .getString("com.obvizo.jandroid.device_data.purchase_json", null));
    }
}
