// Stand-in for the Mobile Ads SDK's cached ad views (renamed) and their state.
package tech.talvodor.core;

import android.view.View;

public class AdViewCache {
    public View view;
    public View primaryView;
    public View secondaryView;
    public int state;

    public synchronized int getState() {
        return state;
    }
}
