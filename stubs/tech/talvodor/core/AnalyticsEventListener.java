// Stand-in for the Firebase measurement event listener (renamed).
package tech.talvodor.core;

import android.os.Bundle;

public interface AnalyticsEventListener {
    void onEvent(long timestamp, Bundle params, String origin, String name);
}
