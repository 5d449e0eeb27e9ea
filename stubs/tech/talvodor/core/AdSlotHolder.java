// Stand-in for the Mobile Ads SDK's ad preloader (renamed): it preloads nothing.
package tech.talvodor.core;

import android.content.Context;

public final class AdSlotHolder {
    public final Context context;
    public final AdFormat format;

    public AdSlotHolder(Context context, AdFormat format) {
        this.context = context;
        this.format = format;
    }
}
