/*
 * Receives one numeric measurement together with its attributes per call.
 */
package tech.talvodor.core;

public interface MetricSink {
    void record(double value, AttributeSet attrs);
}
