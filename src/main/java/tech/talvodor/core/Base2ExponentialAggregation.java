/*
 * Aggregation descriptor that accepts only instruments whose type ordinal is 0 or 2, and describes
 * itself with fixed limits of 160 buckets and a maximum scale of 20.
 */
package tech.talvodor.core;

public final class Base2ExponentialAggregation implements AggregationType, InstrumentFilter {
    public static final Base2ExponentialAggregation INSTANCE = new Base2ExponentialAggregation();

    @Override
    public final boolean shouldRecord(MetricInstrument metricInstrument) {
        int ordinal = metricInstrument.instrumentType.ordinal();
        return ordinal == 0 || ordinal == 2;
    }

    @Override
    public final String toString() {
        return "Base2ExponentialHistogramAggregation{maxBuckets=160,maxScale=20}";
    }
}
