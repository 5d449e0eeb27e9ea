/*
 * Opens the account activity from the intent BaseActivityHelper starts from a bare host activity.
 * It then checks which layouts a signed-out reader sees, and what happens when an account appears
 * between pause and resume. Setup clears the static account, current user and in-app premium flag,
 * so each test starts signed out. Clicking sign-in must start the login activity while the account
 * screen stays open.
 */
package com.obvizo.base.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obvizo.base.utils.BaseActivityHelper;
import com.obvizo.jandroid.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import tech.talvodor.core.Account;
import tech.talvodor.core.AppConfig;

/** The account entry screen, opened as the program opens it (by name, from BaseActivityHelper). */
@RunWith(RobolectricTestRunner.class)
public class GeneralAccountActivityTest {

    @Before
    public void signedOut() {
        AppConfig.account = null;
        AppConfig.currentUser = null;
        AppConfig.iapPremium = false;
    }

    /**
     * Returns the controller, not the activity, so a test can drive later lifecycle steps itself.
     * Create, start and resume have already run.
     */
    private static ActivityController<GeneralAccountActivity> open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BaseActivityHelper.INSTANCE.openGeneralAccountActivity(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(GeneralAccountActivity.class, intent).setup();
    }

    @Test
    public void aSignedOutReaderIsOfferedToSignInAndSubscribe() {
        GeneralAccountActivity activity = open().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_2).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.create_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.subscribe_layout).getVisibility());

        // Clicking the sign-in entry must start the login screen, checked by class name, without
        // finishing this one.
        activity.findViewById(R.id.login_1).performClick();
        assertEquals("com.obvizo.base.ui.activities.LoginActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theScreenClosesWhenTheReaderComesBackSignedIn() {
        ActivityController<GeneralAccountActivity> controller = open();
        // The account is set between pause and resume, as when the reader returns signed in, so
        // the screen can only notice it on resume.
        controller.pause();
        AppConfig.account = new Account("1", "reader@example.org", "Ann", "Reader", null, "token",
                null, null, null, 0L, 0L, 0);
        controller.resume();

        assertTrue(controller.get().isFinishing());
    }
}
