package com.obvizo.hp.ui.activities;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.base.data.Configuration;
import com.obvizo.base.utils.UtilsBase;
import com.obvizo.jandroid.R;
import com.obvizo.jandroid.RunningApp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import tech.talvodor.core.AppConfig;

/** The subscription screen after a plain start: it offers the subscriptions of the remote configuration. */
public class NewSubscriptionActivityTest extends RunningApp.Session {

    @After
    public void resetConfiguration() {
        AppConfig.install(new Configuration());
    }

    @Test
    public void theSubscriptionsOfTheRemoteConfigurationAreOffered() throws Exception {
        Activity main = RunningApp.openMainScreen().get();
        Activity activity = RunningApp.launch(UtilsBase.INSTANCE.createSubscriptionActivityIntent(main)).get();
        ShadowLooper.idleMainLooper();

        ViewGroup offers = activity.findViewById(R.id.subscription_items);
        assertEquals(2, offers.getChildCount());
        assertEquals("1 mois", ((TextView) offers.getChildAt(0).findViewById(R.id.subscription_period)).getText().toString());
        assertEquals("1 an", ((TextView) offers.getChildAt(1).findViewById(R.id.subscription_period)).getText().toString());
        assertEquals("2 mois offerts", ((TextView) offers.getChildAt(1).findViewById(R.id.subscription_period_info)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.subscription_online_layout).getVisibility());
    }
}
