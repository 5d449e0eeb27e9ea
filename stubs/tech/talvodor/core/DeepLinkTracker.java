// Stands in for the analytics SDK's deep-link tracking (the campaign of an opened link): records nothing.
package tech.talvodor.core;

public final class DeepLinkTracker {
    private DeepLinkTracker() {
    }

    public static void track(String url) {
    }
}
