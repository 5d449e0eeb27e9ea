// Stand-in for the Dailymotion player SDK's start-up initialiser (the SDK is not served).
package tech.talvodor.core;

import android.content.Context;

public final class InitScope {
    public Context context;

    public void initialize(Context context) {
        this.context = context;
    }
}
