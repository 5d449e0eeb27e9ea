// Stand-in for Play services' GoogleApiClient connection callbacks and failure listener (renamed).
package tech.talvodor.core;

import android.os.Bundle;

public interface ConnectionListener {
    void onConnected(Bundle connectionHint);

    void onConnectionSuspended(int cause);

    void onConnectionResult(ConnectionStatus result);
}
