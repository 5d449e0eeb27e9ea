// Stand-in for Play Billing's BillingClient under its renamed name (its base here): launch starts a purchase flow.
package tech.talvodor.core;

import android.app.Activity;

public abstract class rl0 {
    public abstract void launch(Activity activity, FlowParams params);
}
