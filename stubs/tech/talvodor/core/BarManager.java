// Stands in for Material's renamed snackbar manager: shows one bar at a time, the newest replacing
// the one shown; the bars time themselves out.
package tech.talvodor.core;

import android.os.Handler;
import android.os.Looper;

public final class BarManager {
    private static BarManager instance;

    public final Object lock = new Object();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public BarRecord currentRecord;
    public BarRecord nextRecord;

    public static synchronized BarManager getInstance() {
        if (instance == null) {
            instance = new BarManager();
        }
        return instance;
    }

    public boolean isCurrent(BarCallback callback) {
        return currentRecord != null && callback != null && currentRecord.callback.get() == callback;
    }

    public void scheduleTimeout(BarRecord record) {
        BarCallback callback = record.callback.get();
        if (callback != null) {
            callback.bar.setDuration(record.duration);
        }
    }

    // Dismisses the record's bar; false, so the caller goes straight on to the next one.
    public boolean cancelRecord(BarRecord record, int event) {
        BarCallback callback = record.callback.get();
        if (callback != null) {
            callback.dismiss(event);
        }
        return false;
    }

    public void showNextRecord() {
        if (nextRecord == null) {
            return;
        }
        currentRecord = nextRecord;
        nextRecord = null;
        BarCallback callback = currentRecord.callback.get();
        if (callback != null) {
            callback.show(currentRecord.duration);
        } else {
            currentRecord = null;
        }
    }
}
