/*
 * Single-method callback that is handed an Android Location object.
 */
package tech.talvodor.core;

import android.location.Location;

public interface LocationChangeListener {
    void onLocationChanged(Location location);
}
