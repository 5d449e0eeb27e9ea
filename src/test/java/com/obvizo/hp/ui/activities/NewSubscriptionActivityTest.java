package com.obvizo.hp.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.OneTimeWorkRequest;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obvizo.base.CommonsBase;
import com.obvizo.base.data.Configuration;
import com.obvizo.base.utils.UtilsBase;
import com.obvizo.hp.data.work.SubscriptionWorker;
import com.obvizo.jandroid.R;
import com.obvizo.jandroid.RunningApp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tech.talvodor.core.AnalyticsLogger;
import tech.talvodor.core.AppConfig;
import tech.talvodor.core.AppHelpers;
import tech.talvodor.core.TestWork;

/**
 * The subscription screen after a plain start: it offers the subscriptions of the remote
 * configuration at the store's prices, and a tap on one reaches the store, whose buyer does not pay
 * unless a test makes the store answer with a purchase.
 */
public class NewSubscriptionActivityTest extends RunningApp.Session {

    @After
    public void resetConfiguration() {
        BillingClient.ownedPurchases.clear();
        CommonsBase.INSTANCE.setPremiumFromSubscription(false);
        AppConfig.premiumStatus = -1;
        AppConfig.install(new Configuration());
    }

    private static Activity openFromTheMainScreen() throws Exception {
        Activity main = RunningApp.openMainScreen().get();
        // A first start's store check may run before the fetched configuration is in force; it
        // runs again, as at the next start.
        TestWork.run(main, OneTimeWorkRequest.from(SubscriptionWorker.class));
        Activity activity = RunningApp.launch(UtilsBase.INSTANCE.createSubscriptionActivityIntent(main)).get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Taps the offer's "S'abonner"; returns the events logged, each as its name and subscription id. */
    private static List<String> subscribe(View offer) {
        List<FirebaseAnalytics.LoggedEvent> events = AnalyticsLogger.analytics.events;
        events.clear();
        offer.findViewById(R.id.subscription_clickable).performClick();
        ShadowLooper.idleMainLooper();
        List<String> names = new ArrayList<>();
        for (FirebaseAnalytics.LoggedEvent event : events) {
            names.add(event.name + " " + event.params.getString("subscription_id"));
        }
        return names;
    }

    @Test
    public void theSubscriptionsOfTheRemoteConfigurationAreOfferedAndTheBuyerDoesNotPay() throws Exception {
        Activity activity = openFromTheMainScreen();

        ViewGroup offers = activity.findViewById(R.id.subscription_items);
        assertEquals(2, offers.getChildCount());
        assertEquals("1 mois", ((TextView) offers.getChildAt(0).findViewById(R.id.subscription_period)).getText().toString());
        assertEquals("1 an", ((TextView) offers.getChildAt(1).findViewById(R.id.subscription_period)).getText().toString());
        assertEquals("2 mois offerts", ((TextView) offers.getChildAt(1).findViewById(R.id.subscription_period_info)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.subscription_online_layout).getVisibility());
        // The monthly offer sells its welcome offer and shows the regular price beside it.
        View monthly = offers.getChildAt(0);
        assertEquals("4", ((TextView) monthly.findViewById(R.id.subscription_price)).getText().toString());
        assertEquals(",99EUR", ((TextView) monthly.findViewById(R.id.subscription_currency)).getText().toString());
        assertTrue(((TextView) monthly.findViewById(R.id.subscription_normal_price)).getText().toString().contains("9,99 EUR"));
        assertEquals("99", ((TextView) offers.getChildAt(1).findViewById(R.id.subscription_price)).getText().toString());

        assertEquals(Arrays.asList("subscription_start com.obvizo.jandroid.monthly", "subscription_stop com.obvizo.jandroid.monthly"), subscribe(monthly));
        assertFalse(AppHelpers.hasPremiumAccess());
    }

    @Test
    public void aBuyerWhoPaysTheYearlySubscriptionGetsPremium() throws Exception {
        Activity activity = openFromTheMainScreen();
        // The store (set here by the test) answers the flow with the reader's purchase.
        BillingClient.ownedPurchases.add(new Purchase("{\"orderId\":\"GPA.0002\",\"productId\":\"com.obvizo.jandroid.yearly\","
                + "\"purchaseTime\":1765900000000,\"purchaseState\":0,\"purchaseToken\":\"jeton\",\"acknowledged\":true}", ""));

        View yearly = ((ViewGroup) activity.findViewById(R.id.subscription_items)).getChildAt(1);
        assertEquals(Arrays.asList("subscription_start com.obvizo.jandroid.yearly", "subscription_succeed com.obvizo.jandroid.yearly"), subscribe(yearly));
        assertEquals(7, AppConfig.premiumStatus);
        assertEquals("EUR", activity.getSharedPreferences("com.obvizo.jandroid.device_data", Context.MODE_PRIVATE)
                .getString("com.obvizo.jandroid.device_data.purchase_currency", null));
    }
}
