/*
 * Bridges the Google consent SDK to React Native JavaScript through two callback methods.
 * updateConsentStatus asks the SDK for the consent status of one publisher id, and collectConsent
 * builds, loads and shows the consent form on the UI thread over the current activity. Both reply
 * error-first: a lone error string on failure, or null followed by the status enum's ordinal on
 * success. The form and privacy URL live in fields shared across calls.
 */
package com.obvizo.jandroid;

import android.util.Log;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import java.net.MalformedURLException;
import java.net.URL;

public class Consent extends ReactContextBaseJavaModule {

    public Consent(ReactApplicationContext reactContext) { super(reactContext); }

    @Override
    public String getName() {
        // JavaScript reaches this module under this name.
        return "Consent";
    }

    /**
     * Set inside the UI-thread runnable before load, then read by the loaded listener so the same
     * form is shown.
     */
    private ConsentForm form;
    /**
     * Kept across calls, so a malformed URL on a later call leaves the earlier value in place.
     */
    private URL privacyUrl = null;

    @ReactMethod
    public void updateConsentStatus(String publisherId , final Callback successCallback) {
        ConsentInformation consentInformation = ConsentInformation.getInstance(getReactApplicationContext());
        // The SDK takes an array, so the single id is wrapped in one.
        String[] publisherIds = {publisherId};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // The ordinal, not the enum, crosses the bridge, so JavaScript receives a plain
                // integer.
                successCallback.invoke(null, consentStatus.ordinal());
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                Log.i("GAM", errorDescription);
                successCallback.invoke(errorDescription);
            }
        });
    }

    @ReactMethod
    public void collectConsent(String privacyPolicyUrl , final Callback successCallback) {
        try {
            privacyUrl = new URL(privacyPolicyUrl);
        } catch (MalformedURLException e) {
            // Parsing failure is only printed; the form is then built with whatever privacyUrl
            // already holds, null on a first call.
            e.printStackTrace();
        }

        // With no screen of the app open there is no activity to show the form over.
        if (getCurrentActivity() == null) {
            successCallback.invoke("No activity to show the consent form over.");
            return;
        }
        getCurrentActivity().runOnUiThread(new Runnable() {
            public void run() {
                form = new ConsentForm.Builder(getCurrentActivity(), privacyUrl)
                        .withListener(new ConsentFormListener() {
                            @Override
                            public void onConsentFormLoaded() {
                                form.show();
                            }

                            @Override
                            public void onConsentFormClosed(
                                    ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                                successCallback.invoke(null, consentStatus.ordinal());
                            }

                            @Override
                            public void onConsentFormError(String errorDescription) {
                                successCallback.invoke(errorDescription);
                            }
                        })
                        .withPersonalizedAdsOption()
                        .withNonPersonalizedAdsOption()
                        .build();
                form.load();
            }
        });
    }

}
