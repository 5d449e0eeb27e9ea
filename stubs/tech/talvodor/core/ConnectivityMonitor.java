// Stands in for the image loader's renamed connectivity monitor: keeps whether the device is online and the requests to restart.
package tech.talvodor.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityMonitor {
    public boolean connected;
    public final ConnectivityListeners listeners = new ConnectivityListeners();

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return true;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
