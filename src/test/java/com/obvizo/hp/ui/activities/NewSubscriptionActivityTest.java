package com.obvizo.hp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.obvizo.base.data.Configuration;
import com.obvizo.base.utils.UtilsBase;
import com.obvizo.jandroid.R;

import java.util.Collections;

import org.junit.After;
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

    @After
    public void resetConfiguration() {
        AppConfig.install(new Configuration());
    }

    @Test
    public void theSubscriptionsOfTheSavedConfigurationAreOffered() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The configuration as the app saved it from its remote configuration, read back at start.
        context.getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE).edit()
                .putString("com.obvizo.jandroid.data.configuration_data", "{\"subscriptions\":["
                        + "{\"productId\":\"com.obvizo.jandroid.monthly\",\"period\":\"1 mois\"},"
                        + "{\"productId\":\"com.obvizo.jandroid.yearly\",\"period\":\"1 an\",\"periodInfo\":\"2 mois offerts\"}]}")
                .apply();
        UtilsBase.INSTANCE.loadConfigurationData(context);

        NewSubscriptionActivity activity = Robolectric.buildActivity(NewSubscriptionActivity.class,
                UtilsBase.INSTANCE.createSubscriptionActivityIntent(context)).setup().get();
        ShadowLooper.idleMainLooper();

        ViewGroup offers = activity.findViewById(R.id.subscription_items);
        assertEquals(2, offers.getChildCount());
        assertEquals("1 mois", ((TextView) offers.getChildAt(0).findViewById(R.id.subscription_period)).getText().toString());
        assertEquals("1 an", ((TextView) offers.getChildAt(1).findViewById(R.id.subscription_period)).getText().toString());
        assertEquals("2 mois offerts", ((TextView) offers.getChildAt(1).findViewById(R.id.subscription_period_info)).getText().toString());
    }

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
