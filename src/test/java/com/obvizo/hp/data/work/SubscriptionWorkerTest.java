/*
 * Drives the subscription refresh against a billing client whose owned purchases the tests fill,
 * then reads back the premium status, the access check, the prices and the saved purchase data.
 * Each test asks SubscriptionRefresher for a refresh with true as its second argument, then waits
 * for the SubscriptionWorker run. The state it checks lives in statics (AppConfig, CommonsBase,
 * BillingClient.ownedPurchases) and in shared preferences, so the teardown resets those statics.
 * One test expects a configured, owned product to be adopted, and the other expects an empty store
 * to undo a status and purchase data set beforehand.
 */
package com.obvizo.hp.data.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.obvizo.base.CommonsBase;
import com.obvizo.base.data.Configuration;
import com.obvizo.base.utils.UtilsBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.talvodor.core.AppConfig;
import tech.talvodor.core.AppHelpers;
import tech.talvodor.core.ArticleConstants;
import tech.talvodor.core.SubscriptionRefresher;
import tech.talvodor.core.TestWork;

/** The store's answers decide the premium state: a subscription it owns opens premium, none takes a paid status back. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionWorkerTest {

    private Context context;
    private SharedPreferences prefs;

    @Before
    public void startWork() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        // Both tests read the purchase keys from these device-data preferences after the worker
        // has run.
        prefs = context.getSharedPreferences("com.obvizo.jandroid.device_data", Context.MODE_PRIVATE);
    }

    @After
    public void closeStore() {
        // Resets every static the tests change (owned purchases, the subscription flag, the status
        // and the installed configuration), so no test starts from the state another one left.
        BillingClient.ownedPurchases.clear();
        CommonsBase.INSTANCE.setPremiumFromSubscription(false);
        AppConfig.premiumStatus = -1;
        AppConfig.install(new Configuration());
    }

    /**
     * The result is the WorkInfo that TestWork.await returns for the worker, found by the worker's
     * class name.
     */
    private WorkInfo checkTheStore() throws Exception {
        SubscriptionRefresher.refresh(context, true);
        return TestWork.await(context, null, SubscriptionWorker.class.getName());
    }

    @Test
    public void aSubscriptionTheStoreOwnsOpensPremium() throws Exception {
        // The configured offer, sold by the store, and the store owning it (set here by the test).
        context.getSharedPreferences("com.obvizo.jandroid.data", Context.MODE_PRIVATE).edit()
                .putString("com.obvizo.jandroid.data.configuration_data", "{\"subscriptions\":[{\"productId\":\"com.obvizo.jandroid.yearly\"}]}").apply();
        // Loads the configuration just written, so the yearly product id is a configured
        // subscription before the store is asked.
        UtilsBase.INSTANCE.loadConfigurationData(context);
        // The purchase names the same product id as the configuration, with purchaseState 0 and
        // autoRenewing true.
        BillingClient.ownedPurchases.add(new Purchase("{\"orderId\":\"GPA.0001\",\"productId\":\"com.obvizo.jandroid.yearly\","
                + "\"purchaseTime\":1765900000000,\"purchaseState\":0,\"purchaseToken\":\"jeton\",\"autoRenewing\":true}", ""));

        // The worker must end SUCCEEDED before the statics below are read.
        assertEquals(WorkInfo.State.SUCCEEDED, checkTheStore().getState());

        // 7 is the status this test expects once the store owns the configured subscription.
        assertEquals(7, AppConfig.premiumStatus);
        assertTrue(AppHelpers.hasPremiumAccess());
        // The yearly base price is expected with a comma decimal and the currency code, here
        // "99,99 EUR".
        assertEquals("99,99 EUR", ArticleConstants.prices.get("yearly_base_price"));
        // The purchase is kept with its product's currency, for the purchase API.
        assertEquals("EUR", prefs.getString("com.obvizo.jandroid.device_data.purchase_currency", null));
    }

    @Test
    public void aSubscriptionTheStoreNoLongerHasIsTakenBack() throws Exception {
        // Starts from status 7 with a stored purchase and account id, while the store owns no
        // purchase in this test.
        AppHelpers.setPremiumStatus(context, 7);
        prefs.edit().putString("com.obvizo.jandroid.device_data.purchase_json", "{\"productId\":\"abonnement\"}")
                .putString("com.obvizo.jandroid.device_data.purchase_ws_account_id", "42").apply();

        assertEquals(WorkInfo.State.SUCCEEDED, checkTheStore().getState());

        // With nothing owned, the status is expected to drop to 5 and both stored purchase keys to
        // be removed.
        assertEquals(5, AppConfig.premiumStatus);
        assertNull(prefs.getString("com.obvizo.jandroid.device_data.purchase_json", null));
        assertNull(prefs.getString("com.obvizo.jandroid.device_data.purchase_ws_account_id", null));
    }
}
