// Stand-in for Play services' ApiException under its renamed name: a failure carrying its Status.
package tech.talvodor.core;

import com.google.android.gms.common.api.Status;

public class ApiError extends Exception {
    public final Status status;

    public ApiError(Status status) {
        super(status == null ? null : status.getStatusCode() + ": " + status.getStatusMessage());
        this.status = status;
    }
}
