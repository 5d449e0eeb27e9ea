// Stand-in for Play Billing's BillingFlowParams (renamed): the products to buy and the update parameters.
package tech.talvodor.core;

import java.util.ArrayList;
import java.util.List;

public final class FlowParams {
    public boolean hasPackageName;
    public SubscriptionUpdate updateParams;
    public ArrayList legacyDetails;
    public List productParams;

    public FlowParams(byte kind) {
    }
}
