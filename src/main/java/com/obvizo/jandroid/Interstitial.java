/*
 * Loads one interstitial per call for the given ad unit and displays it as soon as it loads,
 * sending no result back to JavaScript. The request is built and loaded on the UI thread of the
 * current activity, and a consent status of 1 marks it for non-personalized ads.
 */
package com.obvizo.jandroid;

import android.os.Bundle;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

public class Interstitial extends ReactContextBaseJavaModule {

    public Interstitial(ReactApplicationContext reactContext) { super(reactContext); }

    @Override
    public String getName() {
        return "Interstitial";
    }

    @ReactMethod
    public void show(String adunit , final int consentStatus) {
        // With no screen of the app open there is nothing to show the ad over, so none is loaded.
        if (getCurrentActivity() == null) {
            return;
        }
        final PublisherInterstitialAd interstitial = new PublisherInterstitialAd(getReactApplicationContext());
        interstitial.setAdUnitId(adunit);

        getCurrentActivity().runOnUiThread( new Runnable() {
            public void run() {
                Bundle extras = new Bundle();
                // The AdMob adapter reads npa set to 1 as a request for non-personalized ads.
                extras.putString("npa", "1");

                // Only a status of exactly 1 adds the extras; any other value, such as 0 or 2,
                // sends a plain request.
                PublisherAdRequest publisherAdRequest = (consentStatus == 1)
                    ? new PublisherAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build()
                    : new PublisherAdRequest.Builder().build();
                interstitial.loadAd(publisherAdRequest);
            }
        } );

        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Failures are only logged under the GAM tag as the numeric code.
                String message = Integer.toString(errorCode);
                Log.i("GAM", message);
            }

            @Override
            public void onAdLoaded() {
                interstitial.show();
            }
        });
    }

}
