// Stand-in for the OneSignal SDK's OSDeviceState (the push player id).
package com.onesignal;

public final class OSDeviceState {
    private final String userId;

    public OSDeviceState(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
