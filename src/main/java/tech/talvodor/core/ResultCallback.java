/*
 * Receives a ServiceResult with an int status; implementations may throw RemoteException.
 */
package tech.talvodor.core;

import android.os.RemoteException;

public interface ResultCallback {
    void onResult(ServiceResult result, int status) throws RemoteException;
}
