/*
 * Times one traced operation. a records the start uptime, b records an error, and c finishes the
 * trace once and reports the code minus one, the duration and the error to the recorder. After c,
 * any further call to one of the three reports a state error instead of changing fields.
 */
package tech.talvodor.common;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TraceSession {
    public final AtomicBoolean finished;
    public final TraceRecorder recorder;
    public final short traceCode;
    /**
     * -1 means the time has not been recorded yet.
     */
    public long startTime = -1;
    public long endTime = -1;
    public Throwable error = null;

    public TraceSession(int i, TraceRecorder recorder) {
        this.finished = new AtomicBoolean(false);
        this.traceCode = (short) i;
        this.recorder = recorder;
    }

    public final void a() {
        if (this.finished.get()) {
            Diagnostics.stateError("Finished trace.");
        } else {
            this.startTime = SystemClock.uptimeMillis();
        }
    }

    public final void b(Throwable th) {
        if (this.finished.get()) {
            Diagnostics.stateError("Finished trace.");
        } else {
            this.error = th;
        }
    }

    public final void c() {
        AtomicBoolean atomicBoolean = this.finished;
        // getAndSet makes finishing atomic: only the first call records the trace, and later calls
        // report the error.
        if (atomicBoolean.getAndSet(true)) {
            Diagnostics.stateError("Finished trace.");
            return;
        }
        this.endTime = SystemClock.uptimeMillis();
        long j = -1;
        if (atomicBoolean.get()) {
            // The duration comes from the uptime clock; for example, a start of 1000 and an end of
            // 1250 give 250 ms.
            j = this.endTime - this.startTime;
        }
        this.recorder.record(this.traceCode - 1, j, this.error, null);
    }
}
