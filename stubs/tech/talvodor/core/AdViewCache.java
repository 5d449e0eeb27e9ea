// Stand-in for the Mobile Ads SDK's cache of rendered ad views (renamed); empty until an ad is rendered, which never happens here.
package tech.talvodor.core;

import android.view.View;

public class AdViewCache {
    public View primaryView;
    public View secondaryView;
    public View view;
    public int state;

    public synchronized int getState() {
        return state;
    }
}
