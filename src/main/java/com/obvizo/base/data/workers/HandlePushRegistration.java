/*
 * A WorkManager job that brings push topic subscriptions and the push SDK opt-in into line with
 * the user's notification settings and premium status. scheduleWork enqueues a single run. When
 * the app preference and the system both allow notifications, doWork opts in, joins the general
 * topic and joins exactly one of the premium and non-premium topics. Otherwise it opts out and
 * leaves all three topics. Each run ends by requesting the current messaging token and passing its
 * completion to an InsetsListener built with this worker.
 */
package com.obvizo.base.data.workers;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.NotificationManagerCompat;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.messaging.FirebaseMessaging;

import tech.talvodor.core.Account;
import tech.talvodor.core.AppConfig;
import tech.talvodor.core.InsetsListener;
import tech.talvodor.core.PushSdk;
import androidx.work.ListenableWorker.Result;
import androidx.work.ListenableWorker.Result.Success;

/**
 * Push worker.
 */
public final class HandlePushRegistration extends Worker {
    /**
     * Constructor.
     *
     * @param context Application context.
     * @param workerParams Worker parameters.
     */
    public HandlePushRegistration(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Queues one run of this worker.
     */
    public static void scheduleWork() {
        // Each call enqueues a new, independent one-time request; nothing deduplicates runs that
        // are already pending.
        WorkManager.getInstance().enqueue(new OneTimeWorkRequest.Builder(HandlePushRegistration.class).build());
    }

    /**
     * Updates the push registrations.
     *
     * @return Success result.
     */
    @Override
    public final Result doWork() {
        // Preferences are read at run time, so a settings change made after scheduling still takes
        // effect.
        SharedPreferences preferences = this.getApplicationContext().getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE);
        // The app preference defaults to true, so notifications count as on until the user turns
        // them off. The system-level permission must also be granted.
        if (preferences.getBoolean("com.obvizo.jandroid.settings.notifications", true) && (this.getApplicationContext() != null ? NotificationManagerCompat.from(this.getApplicationContext()).areNotificationsEnabled() : true)) {
            // General push category
            FirebaseMessaging.getInstance().subscribeToTopic("jeune_afrique_android_production_general");
            PushSdk.getUser().getPushSubscription().optIn();
            // Premium & Non-premium push category
            Account session = AppConfig.account;
            // The user counts as premium when the stored account has an active subscription or
            // AppConfig.premium is set; for example, a logged-out user with the premium flag still
            // joins the premium topic.
            if ((session != null && session.getSubscription() != null && session.getSubscription().isActive()) || AppConfig.premium) {
                // Joining one topic and leaving the other keeps the user in exactly one of the
                // two.
                FirebaseMessaging.getInstance().subscribeToTopic("jeune_afrique_android_production_premium");
                FirebaseMessaging.getInstance().unsubscribeFromTopic("jeune_afrique_android_production_non_premium");
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("jeune_afrique_android_production_premium");
                FirebaseMessaging.getInstance().subscribeToTopic("jeune_afrique_android_production_non_premium");
            }
        } else {
            // Unsubscribe push categories
            PushSdk.getUser().getPushSubscription().optOut();
            // All three topics are left, so no topic message is delivered while notifications are
            // off.
            FirebaseMessaging.getInstance().unsubscribeFromTopic("jeune_afrique_android_production_general");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("jeune_afrique_android_production_premium");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("jeune_afrique_android_production_non_premium");
        }
        // Runs on both branches; the token request is asynchronous, and doWork does not wait for
        // it.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new InsetsListener(this, (byte) 23));
        // Always reports success, so WorkManager does not retry this job even if a topic request
        // fails later.
        return new Success();
    }
}
