// Stand-in for androidx.work.WorkRequest.Builder (renamed): b is the work spec, h sets the
// initial delay, a builds the request on the real builder.
package tech.talvodor.core;

import androidx.work.OneTimeWorkRequest;

import java.util.concurrent.TimeUnit;

public abstract class w54 {
    public final ar8 b = new ar8();
    final OneTimeWorkRequest.Builder c;

    w54(OneTimeWorkRequest.Builder builder) {
        this.c = builder;
    }

    public final w54 h(long duration, TimeUnit unit) {
        c.setInitialDelay(duration, unit);
        return this;
    }

    public final at5 a() {
        if (b.e != null) {
            c.setInputData(b.e.a);
        }
        return new at5(c.build());
    }
}
