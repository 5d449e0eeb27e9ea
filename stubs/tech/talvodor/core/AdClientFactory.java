// Stand-in for the Google Mobile Ads SDK's internal client factory (renamed); holds nothing.
package tech.talvodor.core;

public final class AdClientFactory {
}
