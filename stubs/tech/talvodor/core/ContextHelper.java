// Stand-in for a renamed outside-library helper built on a Context.
package tech.talvodor.core;

import android.content.Context;

public final class ContextHelper {
    public final Context context;

    public ContextHelper(Context context) {
        this.context = context;
    }
}
