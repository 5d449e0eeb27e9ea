package tech.talvodor.core;

/**
 * Receives the result of the main screen's interstitial load for its controller.
 */
public final class InterstitialLoadCallback {
    public final AdController controller;

    public InterstitialLoadCallback(AdController controller) {
        this.controller = controller;
    }
}
