// Stand-in for the Mobile Ads SDK's attribution reporter (renamed): its context.
package tech.talvodor.core;

import android.content.Context;

public class AttributionReporter {
    public final Context context;

    public AttributionReporter(Context context) {
        this.context = context;
    }
}
