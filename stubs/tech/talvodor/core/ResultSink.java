// Stand-in for Play services' TaskCompletionSource under its renamed name: completes with a result or fails with an error.
package tech.talvodor.core;

public interface ResultSink {
    void complete(Object result);

    void fail(Exception error);
}
