// Stands in for a renamed library host that takes connectivity and airplane-mode messages on its handler.
package tech.talvodor.core;

import android.os.Handler;

public class ConnectivityHost {
    public Handler handler;
}
