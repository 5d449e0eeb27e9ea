/*
 * Binder interface to an ad service: fetch config, request ads or interstitials through callbacks,
 * and send events or error messages.
 */
package tech.talvodor.core;

import android.os.IInterface;

public interface IAdService extends IInterface {
    void fetchConfig(ServiceCallback callback, CallbackWrapper wrapper);

    void reportError(String msg);

    void requestAd(ServiceCallback callback, CallbackWrapper wrapper);

    void requestInterstitial(ServiceCallback callback, CallbackWrapper wrapper);

    void sendEvent(String eventType, CallbackWrapper wrapper);
}
