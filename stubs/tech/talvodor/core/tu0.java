// Stand-in for Retrofit's Call under its renamed name (l: execute, Y: enqueue); a retrofit2.Call made by ApiCallAdapterFactory.
package tech.talvodor.core;

import java.io.IOException;
import java.io.UncheckedIOException;

import retrofit2.Callback;

public interface tu0<T> extends retrofit2.Call<T> {

    default xo6 l() {
        try {
            return new xo6(execute());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    default void Y(Callback<T> callback) {
        enqueue(callback);
    }
}
