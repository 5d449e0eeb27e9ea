package tech.talvodor.core;

import android.content.Context;

/** Run on the main thread after an automatic sign-in was refused: signs the user out fully (AppHelpers.logout2). */
public final class DelayedLogout implements Runnable {
    public final Context context;

    public DelayedLogout(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        AppHelpers.logout2(context);
    }
}
