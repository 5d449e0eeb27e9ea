package tech.talvodor.core;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.obvizo.article.data.work.DailyNewsWorker;
import com.obvizo.base.data.workers.LoginWorker;

import java.util.concurrent.TimeUnit;

// Debug and ad-timing switches (the test context and test ad unit, the interstitial shown on
// return from the background, the last run time), the queued sign-in and the daily news schedule.
public final class DebugFlags {
    public static boolean testMode;
    public static boolean useTestAdUnit;
    public static boolean interstitialPending;
    public static long backgroundTimestamp;
    public static long lastRunMillis;

    private DebugFlags() {
    }

    // Schedules the daily news worker once a day, keeping a schedule already set; with now, it
    // also runs once straight away.
    public static void configure(Context context, boolean now) {
        if (context == null) {
            return;
        }
        WorkManager manager = WorkManager.getInstance(context);
        manager.enqueueUniquePeriodicWork("daily_news", ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(DailyNewsWorker.class, 1, TimeUnit.DAYS).build());
        if (now) {
            manager.enqueue(OneTimeWorkRequest.from(DailyNewsWorker.class));
        }
    }

    // After a notification setting changed.
    public static void sync(Context context, boolean now) {
        configure(context, now);
    }

    // After the lab flags were saved.
    public static void update(Context context, boolean now) {
        configure(context, now);
    }

    // Queues a LoginWorker run with the credentials; loginPlace tells where the sign-in comes from.
    public static void signIn(int loginPlace, String mail, String password) {
        Data input = new Data.Builder()
                .putString("mail", mail)
                .putString("password", password)
                .putInt("login_place", loginPlace)
                .build();
        WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(LoginWorker.class).setInputData(input).build());
    }

    // Called by the workers before they read the saved preferences; nothing to prepare here.
    public static void ensureReady() {
    }
}
