// Stand-in for a renamed callback of the advertising ID lookup.
package tech.talvodor.core;

public interface AdIdCallback {
    void onResult(Object info);

    void onError(Exception error);
}
