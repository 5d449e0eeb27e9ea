package tech.talvodor.core;

import com.obvizo.jandroid.ui.activities.MainActivity;

/**
 * The main screen's listener for taps on in-app messages: a message's link opens as an app link.
 */
public final class InAppClickListener {
    public final MainActivity activity;

    public InAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(String url) {
        if (url != null && !url.isEmpty()) {
            activity.openDeepLink(url, false);
        }
    }
}
