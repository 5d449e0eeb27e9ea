// Stand-in for Retrofit's Callback (renamed): told of a call's response or of its failure.
package tech.talvodor.core;

public interface ResponseCallback {
    void onSearchResults(Request call, VariableCache response);

    void onError(Request call, Throwable error);
}
