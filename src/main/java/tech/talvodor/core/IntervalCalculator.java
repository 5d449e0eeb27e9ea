/*
 * Single-method contract computing a long interval from a timestamp, prefix id and feature.
 */
package tech.talvodor.core;

public interface IntervalCalculator {
    long computeInterval(long timestamp, long prefixId, FeatureInfo feature);
}
