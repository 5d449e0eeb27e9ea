/*
 * Holds one entitlement as an immutable value: the constructor sets every field and the getters
 * only read them back. Gson reads and writes the access flag under "isPremium" and the two long
 * times under the timestamp keys; every other field uses its own name.
 */
package tech.talvodor.core;

import com.google.gson.annotations.SerializedName;

// One product entitlement of the signed-in user (access flag, dates, sku, status, bundle, organization),
// saved under the JSON names of the Kotlin code's UserSubscription.
public final class Subscription {
    @SerializedName("isPremium")
    private final boolean access;
    /**
     * The start as text, kept next to startTime, its numeric form.
     */
    private final String start;
    @SerializedName("subscriptionStartTimestamp")
    private final long startTime;
    @SerializedName("subscriptionExpirationTimestamp")
    private final long expiryTime;
    private final String sku;
    private final String status;
    private final String bundleType;
    private final String organization;

    public Subscription(boolean access, String start, long startTime, long expiryTime, String sku, String status, String bundleType, String organization) {
        this.access = access;
        this.start = start;
        this.startTime = startTime;
        this.expiryTime = expiryTime;
        this.sku = sku;
        this.status = status;
        this.bundleType = bundleType;
        this.organization = organization;
    }

    /**
     * Returns only the stored flag; it never compares expiryTime with the current time, so callers
     * that need an expiry check must make it themselves.
     */
    public boolean isActive() {
        return this.access;
    }

    public String getStart() {
        return this.start;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public long getExpiryTime() {
        return this.expiryTime;
    }

    public String getSku() {
        return this.sku;
    }

    public String getStatus() {
        return this.status;
    }

    public String getBundleType() {
        return this.bundleType;
    }

    public String getOrganization() {
        return this.organization;
    }
}
