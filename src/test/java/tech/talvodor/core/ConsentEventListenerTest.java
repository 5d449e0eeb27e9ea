/*
 * Initializes the Didomi SDK with the test application, adds a ConsentEventListener and idles the
 * main looper so the SDK's events reach the listener. The first test reads the user properties
 * recorded on the FirebaseAnalytics instance placed in AnalyticsLogger.analytics; the second
 * places a CompassTracking instance in CompassHolder and changes consent both ways, checking the
 * tracker's userConsent after each change. The analytics instance, the account and the tracker are
 * static fields, so each test sets the ones it reads before the SDK is initialized.
 */
package tech.talvodor.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.galrerel.compass.tracker.CompassTracking;
import com.google.firebase.analytics.FirebaseAnalytics;

import io.didomi.sdk.Didomi;
import io.didomi.sdk.DidomiInitializeParameters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The app's consent listener, added as the app start adds it, sets the reader's analytics properties once consent is ready. */
@RunWith(RobolectricTestRunner.class)
public class ConsentEventListenerTest {

    @Test
    public void whenConsentIsReadyTheSignedOutReaderIsDescribedToAnalytics() {
        Application app = ApplicationProvider.getApplicationContext();
        AnalyticsLogger.analytics = FirebaseAnalytics.getInstance(app);
        // With no account set, the listener has to describe a signed-out reader: is_logged "false"
        // and jad_status "no".
        AppConfig.setAccount(null);

        Didomi.Companion.getInstance().initialize(app, new DidomiInitializeParameters("YOUR_DIDOMI_API_KEY", null, null, null, false, null, null, null, false, null, null, false, 4094, null));
        Didomi.Companion.getInstance().addEventListener(new ConsentEventListener(app, (byte) 1));
        // The SDK completes its start on the main looper; idling lets the ready event reach the
        // listener before the properties are read.
        ShadowLooper.idleMainLooper();

        assertEquals("false", AnalyticsLogger.analytics.userProperties.get("is_logged"));
        assertEquals("no", AnalyticsLogger.analytics.userProperties.get("jad_status"));
    }

    @Test
    public void theReadersConsentChoiceIsKeptAndGivenToTheAudienceTracker() {
        Application app = ApplicationProvider.getApplicationContext();
        AnalyticsLogger.analytics = FirebaseAnalytics.getInstance(app);
        CompassTracking.initialize(app, AppConfig.compassAccountId);
        // The tracker is placed in CompassHolder before the listener is added, since the
        // assertions read its consent back from there.
        CompassHolder.compass = CompassTracking.getInstance();
        CompassHolder.enabled = true;
        Didomi.Companion.getInstance().initialize(app, new DidomiInitializeParameters("YOUR_DIDOMI_API_KEY", null, null, null, false, null, null, null, false, null, null, false, 4094, null));
        Didomi.Companion.getInstance().addEventListener(new ConsentEventListener(app, (byte) 1));
        ShadowLooper.idleMainLooper();

        // Each consent change is delivered through the main looper, so it is idled before each
        // assertion; agreeing and then disagreeing shows the value follows the latest choice
        // rather than staying true.
        Didomi.Companion.getInstance().setUserAgreeToAll();
        ShadowLooper.idleMainLooper();
        assertTrue(CompassHolder.compass.userConsent);

        Didomi.Companion.getInstance().setUserDisagreeToAll();
        ShadowLooper.idleMainLooper();
        assertFalse(CompassHolder.compass.userConsent);
    }
}
