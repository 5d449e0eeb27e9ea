// Stand-in for the Mobile Ads SDK's ad web view client (renamed); with no ads here it ignores the messages.
package tech.talvodor.core;

import android.net.Uri;

public class AdWebViewClient {
    public void handleGmsg(Uri uri) {
    }

    public void onPaused() {
    }

    public void onResumed() {
    }
}
