/*
 * Helpers for media route provider bundles. readTitles reads two title strings from a bundle, and
 * logError writes an error together with its bundle to the debug log under one tag.
 */
package tech.talvodor.core;

import android.os.Bundle;
import android.util.Log;

public final class RouteLogger {
    public final void readTitles(Bundle data) {
        data.getString("groupableTitle");
        data.getString("transferableTitle");
    }

    public static void logError(String error, Bundle data) {
        Log.d("MediaRouteProviderProxy", "Error: " + error + ", data: " + data);
    }
}
