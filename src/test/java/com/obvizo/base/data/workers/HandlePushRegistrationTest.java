/*
 * Queues the push registration worker through its own scheduleWork, waits for it through TestWork,
 * and compares the set of topics the FirebaseMessaging instance ends up holding. The topic set is
 * emptied before each test, so any starting subscription comes from the test itself. The static
 * premium flag is reset after each test so it cannot leak into the next. The cases cover a default
 * reader, a premium reader who starts in the non-premium topic, and notifications turned off in
 * settings.
 */
package com.obvizo.base.data.workers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tech.talvodor.core.AppConfig;
import tech.talvodor.core.PushSdk;
import tech.talvodor.core.TestWork;

/**
 * The push registration worker, queued as the app queues it, leaves the device in the push topics
 * that its settings and subscription call for.
 */
@RunWith(RobolectricTestRunner.class)
public class HandlePushRegistrationTest {

    /**
     * The three topics the worker may join. Tests compare whole sets, so any extra topic fails
     * them.
     */
    private static final String GENERAL = "jeune_afrique_android_production_general";
    private static final String PREMIUM = "jeune_afrique_android_production_premium";
    private static final String NON_PREMIUM = "jeune_afrique_android_production_non_premium";

    private Context context;

    @Before
    public void startWorkManager() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        // Clears the topic set on the shared instance, so subscriptions from earlier tests do not
        // count.
        FirebaseMessaging.getInstance().topics.clear();
    }

    @After
    public void resetPremium() {
        AppConfig.premium = false;
    }

    /**
     * Looks the work up by the worker's class name, with no request id. It returns the topic set
     * once the work has SUCCEEDED.
     */
    private Set<String> register() throws Exception {
        HandlePushRegistration.scheduleWork();
        WorkInfo info = TestWork.await(context, null, HandlePushRegistration.class.getName());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        return FirebaseMessaging.getInstance().topics;
    }

    @Test
    public void aReaderWithoutSubscriptionGetsTheGeneralAndNonPremiumTopics() throws Exception {
        Set<String> topics = register();

        assertEquals(Set.of(GENERAL, NON_PREMIUM), topics);
        // Besides the topics, the push SDK's user must be opted in.
        assertTrue(PushSdk.getUser().getPushSubscription().getOptedIn());
    }

    @Test
    public void aPremiumReaderMovesToThePremiumTopic() throws Exception {
        // Seeded so the test shows the worker leaves the non-premium topic as well as joining the
        // premium one.
        FirebaseMessaging.getInstance().subscribeToTopic(NON_PREMIUM);
        AppConfig.premium = true;

        assertEquals(Set.of(GENERAL, PREMIUM), register());
    }

    @Test
    public void notificationsTurnedOffLeaveEveryTopic() throws Exception {
        FirebaseMessaging.getInstance().subscribeToTopic(GENERAL);
        FirebaseMessaging.getInstance().subscribeToTopic(PREMIUM);
        // commit writes synchronously, so the setting is in place before the worker reads it.
        context.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE).edit()
                .putBoolean("com.obvizo.jandroid.settings.notifications", false).commit();

        assertTrue(register().isEmpty());
        // With notifications off, the push SDK's user must also be opted out.
        assertFalse(PushSdk.getUser().getPushSubscription().getOptedIn());
    }
}
