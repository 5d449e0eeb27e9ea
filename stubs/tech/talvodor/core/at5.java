// Stand-in for androidx.work.OneTimeWorkRequest (renamed): holds the real one-time request.
package tech.talvodor.core;

import androidx.work.OneTimeWorkRequest;

public final class at5 extends WorkRequest {
    public at5(OneTimeWorkRequest request) {
        super(request);
    }
}
