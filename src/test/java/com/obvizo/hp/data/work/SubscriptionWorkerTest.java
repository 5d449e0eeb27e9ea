package com.obvizo.hp.data.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.talvodor.core.SubscriptionRefresher;
import tech.talvodor.core.TestWork;

/** The store owns no subscription: a purchase kept from before is forgotten, so premium stays closed. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionWorkerTest {

    private Context context;

    @Before
    public void startWork() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
    }

    @Test
    public void aPurchaseTheStoreNoLongerHasIsForgotten() throws Exception {
        SharedPreferences prefs = context.getSharedPreferences("com.obvizo.jandroid.device_data", Context.MODE_PRIVATE);
        prefs.edit().putString("com.obvizo.jandroid.device_data.purchase_json", "{\"productId\":\"abonnement\"}")
                .putString("com.obvizo.jandroid.device_data.purchase_ws_account_id", "42").apply();

        SubscriptionRefresher.refresh(context, true);
        WorkInfo info = TestWork.await(context, null, SubscriptionWorker.class.getName());

        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        assertTrue(SubscriptionWorker.purchases.isEmpty());
        assertNull(prefs.getString("com.obvizo.jandroid.device_data.purchase_json", null));
        assertNull(prefs.getString("com.obvizo.jandroid.device_data.purchase_ws_account_id", null));
    }
}
