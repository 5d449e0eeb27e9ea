package tech.talvodor.core;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

// Debug and ad-timing switches (the test context and test ad unit, the interstitial shown on
// return from the background, the last run time) and the queued sign-in.
public final class DebugFlags {
    // Named rather than linked: the worker pulls in the sign-in services.
    private static final String LOGIN_WORKER = "com.obvizo.base.data.workers.LoginWorker";

    public static boolean testMode;
    public static boolean useTestAdUnit;
    public static boolean interstitialPending;
    public static long backgroundTimestamp;
    public static long lastRunMillis;

    private DebugFlags() {
    }

    // Queues a LoginWorker run with the credentials; loginPlace tells where the sign-in comes from.
    public static void signIn(int loginPlace, String mail, String password) {
        Class<? extends ListenableWorker> worker;
        try {
            worker = Class.forName(LOGIN_WORKER).asSubclass(ListenableWorker.class);
        } catch (ClassNotFoundException e) {
            return;
        }
        Data input = new Data.Builder()
                .putString("mail", mail)
                .putString("password", password)
                .putInt("login_place", loginPlace)
                .build();
        WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(worker).setInputData(input).build());
    }
}
