// Stand-in for Play Billing's pricing phases of a subscription offer (renamed).
package tech.talvodor.core;

import java.util.ArrayList;

public final class Pricing {
    public final ArrayList<PricingPhase> phases = new ArrayList<>();
}
