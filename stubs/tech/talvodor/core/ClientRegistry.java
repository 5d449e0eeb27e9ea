// Stand-in for the Google Mobile Ads SDK's internal client registry (renamed).
package tech.talvodor.core;

public final class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();

    public final AdClientFactory adClientFactory = new AdClientFactory();
}
