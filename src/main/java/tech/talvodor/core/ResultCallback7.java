/*
 * Single-method callback that takes a spec object and a ResultSink.
 */
package tech.talvodor.core;

public interface ResultCallback7 {
    void onResult(Object spec, ResultSink sink);
}
