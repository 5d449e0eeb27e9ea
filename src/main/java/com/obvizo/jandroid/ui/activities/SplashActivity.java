/*
 * Shows the splash screen while it queues background work and then schedules the launch step. In
 * onCreate, it enqueues a TermsWorker job for each listed term type at once, and a delayed unique
 * job for each partner term type. It then enqueues push registration and clears
 * AppConfig.pendingRequests. launchTask runs 1.5 seconds after each onStart unless onStop cancels
 * it first.
 */
package com.obvizo.jandroid.ui.activities;

import android.os.Bundle;
import android.os.Handler;

import com.obvizo.article.data.work.TermsWorker;
import com.obvizo.base.data.workers.HandlePushRegistration;
import com.obvizo.jandroid.R;

import java.util.LinkedHashMap;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import tech.talvodor.core.ActivityRunnable;
import tech.talvodor.core.AppConfig;
import tech.talvodor.core.BaseActivity;
import tech.talvodor.core.DebugFlags;
import tech.talvodor.core.ErrorReporter;
import tech.talvodor.core.Logger2;

public final class SplashActivity extends BaseActivity {

    /**
     * Created with the activity, so it posts to the looper of the thread that constructs the
     * activity.
     */
    public final Handler handler = new Handler();
    public final ActivityRunnable launchTask = new ActivityRunnable(this, (byte) 28);

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        DebugFlags.lastRunMillis = 0;
        // Each of these jobs uses a plain enqueue with no unique name, so every run of onCreate
        // queues a new job per term.
        for (final String term: (Set<String>) TermsWorker.listTermTypes.keySet()) {
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("term", term);
            Data data = new Data.Builder().putAll(map).build();
            OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(TermsWorker.class).setInputData(data).build();
            WorkManager instance = WorkManagerImpl.getInstance();
            // A missing WorkManager makes onCreate return here, which skips all later enqueues and
            // leaves pendingRequests uncleared.
            if (instance == null) {
                Logger2.warn("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
                return;
            }
            instance.enqueue(work);
        }
        // Each partner term gets a unique work name derived from the term, and REPLACE swaps out a
        // still-pending job of that name. A relaunch within the one-minute delay therefore
        // restarts the delay rather than adding a second job.
        for (final String term: (Set<String>) TermsWorker.partnerTermTypes.keySet()) {
            final String TERM_WORK_NAME = ErrorReporter.concat("NOT_IMPORTANT_TERM_WORK_NAME_", term);
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("term", term);
            Data data = new Data.Builder().putAll(map).build();
            OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(TermsWorker.class).setInitialDelay(1L, TimeUnit.MINUTES).setInputData(data).build();
            WorkManager instance = WorkManagerImpl.getInstance();
            if (instance == null) {
                Logger2.warn("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
                return;
            }
            instance.enqueueUniqueWork(TERM_WORK_NAME, ExistingWorkPolicy.REPLACE, work);
        }
        OneTimeWorkRequest createWorkRequest = OneTimeWorkRequest.from(HandlePushRegistration.class);
        WorkManager instance = WorkManagerImpl.getInstance();
        if (instance == null) {
            Logger2.warn("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
            return;
        }
        instance.enqueue(createWorkRequest);
        // Reached only when every WorkManager lookup above succeeded.
        AppConfig.pendingRequests.clear();
    }
    @Override
    public final void onStart() {
        super.onStart();
        // Each time the screen becomes visible, the launch task is scheduled to run 1500 ms later.
        handler.postDelayed(launchTask, 1500);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Cancels a launch that has not run yet, so leaving before 1.5 seconds prevents it, and
        // coming back starts the full delay again.
        handler.removeCallbacks(launchTask);
    }

    public static final int UNUSED_FLAG = 0;
}
