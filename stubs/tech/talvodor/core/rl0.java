// Stand-in for Play Billing's BillingClient (renamed): launch starts no purchase flow (billing answers unpaid).
package tech.talvodor.core;

import android.app.Activity;

public class rl0 {
    public void launch(Activity activity, FlowParams params) {
    }
}
