// Stand-in for the Mobile Ads SDK's policy-validator overlay factory (renamed): makes the overlay view for an ad's web content.
package tech.talvodor.core;

import android.view.View;
import android.view.WindowManager;

public interface OverlayViewFactory {
    View createOverlayView(View webContent, WindowManager windowManager) throws WebViewUnavailableException;
}
