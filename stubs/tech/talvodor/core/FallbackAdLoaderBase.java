// Stand-in for the Google Mobile Ads SDK's internal empty loader base (renamed).
package tech.talvodor.core;

public final class FallbackAdLoaderBase {
}
