// Stand-in for Retrofit's Call under its renamed name: a retrofit2.Call, made by ApiCallAdapterFactory.
package tech.talvodor.core;

public interface Task2<T> extends retrofit2.Call<T> {

    /** Runs the call now (Call.execute), an I/O failure thrown unchecked. */
    default retrofit2.Response<T> getResult() {
        try {
            return execute();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
