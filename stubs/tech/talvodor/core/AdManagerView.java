// Stand-in for the Mobile Ads SDK's AdManagerAdView (renamed); its client loads nothing (no ads here).
package tech.talvodor.core;

import android.content.Context;
import android.widget.FrameLayout;

public class AdManagerView extends FrameLayout {
    public final Client client = new Client();

    public AdManagerView(Context context) {
        super(context);
    }

    public static final class Client {
        public void loadAd(Object payload) {
        }
    }
}
