// Stands in for Material's renamed snackbar record: a bar's duration and its callback.
package tech.talvodor.core;

import java.lang.ref.WeakReference;

public final class BarRecord {
    public int duration;
    public final WeakReference<BarCallback> callback;

    public BarRecord(int duration, BarCallback callback) {
        this.duration = duration;
        this.callback = new WeakReference<>(callback);
    }
}
