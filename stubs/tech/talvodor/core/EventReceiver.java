// Stand-in for Firebase Analytics' event listener (AnalyticsEventReceiver, renamed): told of each logged event.
package tech.talvodor.core;

import android.os.Bundle;

public interface EventReceiver {
    void logEvent(String name, Bundle params);
}
