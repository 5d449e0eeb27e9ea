// Stand-in for a renamed location listener of the Play services location client.
package tech.talvodor.core;

import android.location.Location;

public interface LocationReceiver {
    void onLocationChanged(Location location);
}
