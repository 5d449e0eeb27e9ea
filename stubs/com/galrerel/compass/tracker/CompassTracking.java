// Stand-in for the Compass analytics SDK's page tracker: sends nothing; keeps the user consent it is given.
package com.galrerel.compass.tracker;

import android.content.Context;
import android.view.View;

import com.galrerel.compass.core.model.compass.UserType;

public class CompassTracking {
    private static CompassTracking instance;

    public Boolean userConsent;

    public static void initialize(Context context, String accountId) {
        if (instance == null) {
            instance = new CompassTracking();
        }
    }

    public static CompassTracking getInstance() {
        if (instance == null) {
            throw new IllegalStateException("CompassTracking is not initialized");
        }
        return instance;
    }

    public void trackScreen(String screen) {
    }

    public void trackNewPage(String url, View scrollView) {
    }

    public void stopTracking() {
    }

    public void trackConversion(String conversion) {
    }

    public void setSiteUserId(String userId) {
    }

    public void setUserType(UserType userType) {
    }

    public void setUserConsent(boolean consent) {
        userConsent = consent;
    }

    public void setSessionVar(String name, String value) {
    }
}
