/*
 * Starts the login activity, fills its mail and password fields, clicks the sign-in button and
 * waits for the login worker to run against a local news API server. The static account is cleared
 * before and after each test because the assertions read it. One case checks the signed-in reader
 * is seen by the static config, the Kotlin holder and the settings preferences, and that the
 * screen closes. Another checks a wrong password leaves no account and shows the error. A third
 * checks that the forgotten-password link opens the web view screen.
 */
package com.obvizo.base.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.WorkInfo;

import com.obvizo.base.CommonsBase;
import com.obvizo.base.data.workers.LoginWorker;
import com.obvizo.jandroid.R;
import com.obvizo.newsapi.NewsApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import tech.talvodor.core.AppConfig;
import tech.talvodor.core.TestWork;

/** The sign-in screen, opened as the article and account screens open it, signs in through the news API. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private Context context;
    private NewsApiServer server;

    @Before
    public void startServer() throws Exception {
        context = ApplicationProvider.getApplicationContext();
        TestWork.start(context);
        server = TestWork.newsApi();
        AppConfig.setAccount(null);
    }

    @After
    public void stopServer() {
        AppConfig.setAccount(null);
        server.stop();
    }

    /**
     * The work reports SUCCEEDED even for a refused password, so callers judge the outcome from
     * the account and the screen, not from the work state.
     */
    private LoginActivity signIn(String mail, String password) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, new Intent(context, LoginActivity.class)).setup().get();
        // Drains main-thread work queued during setup before the fields are filled.
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.login_mail)).setText(mail);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        activity.findViewById(R.id.login_button_clickable).performClick();
        WorkInfo info = TestWork.await(context, null, LoginWorker.class.getName());
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        // A second drain lets the worker's result reach the screen on the main thread before the
        // caller's checks.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void theUserSignsIn() throws Exception {
        LoginActivity activity = signIn("lecteur@example.org", "motdepasse");

        assertNotNull(AppConfig.account);
        // The Kotlin side sees the same reader.
        assertEquals("42", CommonsBase.INSTANCE.getUser().getId());
        // The mail must also be written to the settings preferences under the user_mail key.
        assertEquals("lecteur@example.org", context.getSharedPreferences("com.obvizo.jandroid.settings", Context.MODE_PRIVATE)
                .getString("com.obvizo.jandroid.settings.user_mail", null));
        // The screen closes once the user is signed in.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theForgottenPasswordLinkOpensTheSitesPage() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, new Intent(context, LoginActivity.class)).setup().get();
        activity.findViewById(R.id.login_forgot_password).performClick();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        // Only the start of the URL is fixed; whatever follows it is not checked.
        assertTrue(opened.getStringExtra("url").startsWith("https://www.news-portal.example/mon-compte/"));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        LoginActivity activity = signIn("lecteur@example.org", "mauvais");

        assertNull(AppConfig.account);
        TextView error = activity.findViewById(R.id.login_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(context.getString(R.string.new_login_error_wrong_data), error.getText().toString());
        // After the refusal the button must be enabled, so the reader can try again.
        assertTrue(activity.findViewById(R.id.login_button_clickable).isEnabled());
    }
}
