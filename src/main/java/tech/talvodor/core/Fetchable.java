/*
 * collectDefault casts the given fetchable to FetchSource and fetches from it on the Default
 * dispatcher.
 */
package tech.talvodor.core;

public interface Fetchable {
    static Object collectDefault(Fetchable fetchable, Continuation2 continuation) {
        Dispatcher dispatcher = Dispatcher.Default;
        return ((FetchSource) fetchable).fetch(dispatcher, continuation);
    }
}
