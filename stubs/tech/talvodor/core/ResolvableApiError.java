// Stand-in for Play services' ResolvableApiException under its renamed name: an ApiError whose Status has a resolution.
package tech.talvodor.core;

import com.google.android.gms.common.api.Status;

public class ResolvableApiError extends ApiError {
    public ResolvableApiError(Status status) {
        super(status);
    }
}
