package tech.talvodor.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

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
        AppConfig.setAccount(null);

        Didomi.Companion.getInstance().initialize(app, new DidomiInitializeParameters("YOUR_DIDOMI_API_KEY", null, null, null, false, null, null, null, false, null, null, false, 4094, null));
        Didomi.Companion.getInstance().addEventListener(new ConsentEventListener(app, (byte) 1));
        ShadowLooper.idleMainLooper();

        assertEquals("false", AnalyticsLogger.analytics.userProperties.get("is_logged"));
        assertEquals("no", AnalyticsLogger.analytics.userProperties.get("jad_status"));
    }
}
