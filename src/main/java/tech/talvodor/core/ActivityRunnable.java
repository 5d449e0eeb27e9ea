package tech.talvodor.core;

import android.app.Activity;
import android.content.Intent;

import com.obvizo.jandroid.ui.activities.MainActivity;

public final class ActivityRunnable implements Runnable {
    public final Activity activity;
    public final byte kind;

    /**
     * kind picks the job in run: 28 leaves the splash screen for the main screen.
     */
    public ActivityRunnable(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Activity host = this.activity;
        switch (this.kind) {
            case 28:
                // The launching intent's link and extras go on to the main screen.
                Intent intent = new Intent(host, MainActivity.class);
                Intent launch = host.getIntent();
                if (launch != null) {
                    intent.setData(launch.getData());
                    if (launch.getExtras() != null) {
                        intent.putExtras(launch.getExtras());
                    }
                }
                host.startActivity(intent);
                host.finish();
                return;
            default:
                return;
        }
    }
}
