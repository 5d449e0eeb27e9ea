// Stand-in for Play Billing's client connection (renamed); it logs the results it gets to Logcat.
package tech.talvodor.core;

import android.util.Log;

import com.android.billingclient.api.BillingResult;

public class BillingConnection {
    public void logResult(int reason, int operation, BillingResult result) {
        Log.d("Billing", "result " + reason + "/" + operation + ": " + result.getResponseCode());
    }
}
