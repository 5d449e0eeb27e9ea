// Stand-in for a renamed gate of the Mobile Ads SDK that says whether a task may run now; with no ads here it defers every task.
package tech.talvodor.core;

import android.content.Context;

public class TaskGate {
    public boolean canRun(Context context, Object request, Object params) {
        return false;
    }

    public void defer(Context context, Object request, Object params) {
    }
}
