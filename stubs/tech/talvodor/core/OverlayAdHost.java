// Stand-in for the Mobile Ads SDK's overlay host (renamed): the ad's host view and its web content.
package tech.talvodor.core;

import android.view.View;

public interface OverlayAdHost {
    View getHostView();

    View getWebContent();
}
