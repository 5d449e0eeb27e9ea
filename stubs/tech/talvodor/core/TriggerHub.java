// Stand-in for the push SDK's in-app message trigger registry (renamed internal); hands the
// triggers on to the OneSignal stand-in.
package tech.talvodor.core;

import com.onesignal.OneSignal;

public final class TriggerHub {
    private static final TriggerHub INSTANCE = new TriggerHub();

    public static TriggerHub getInstance() {
        return INSTANCE;
    }

    public void addTrigger(String key, String value) {
        OneSignal.addTrigger(key, value);
    }
}
