// Stand-in for Play Core's app update module under its renamed name: holds the context.
package tech.talvodor.core;

import android.content.Context;

public final class UpdateModule {
    public final Context context;

    public UpdateModule(Context context) {
        this.context = context;
    }
}
