package tech.talvodor.core;

import android.app.Activity;

/**
 * The main screen's interstitial controller: the activity that loads interstitials and whether
 * it is in the foreground.
 */
public final class AdController {
    public Activity activity;
    public boolean isActive;
}
