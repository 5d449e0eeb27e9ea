// Stand-in for Play Billing's BillingClient under its renamed name (its base here): launch starts no purchase flow (billing answers unpaid).
package tech.talvodor.core;

import android.app.Activity;

public class rl0 {
    public void launch(Activity activity, FlowParams params) {
    }
}
