// Stand-in for Retrofit's call adapter of the renamed Call types: wraps the real retrofit2.Call as ApiCall / Task2 / tu0.
package tech.talvodor.core;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public final class ApiCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        Class<?> raw = getRawType(returnType);
        if (raw != ApiCall.class && raw != Task2.class && raw != tu0.class) {
            return null;
        }
        // A raw ApiCall, Task2 or tu0 return type fails here with ClassCastException, where
        // Retrofit's own factory throws IllegalArgumentException asking for a type parameter.
        final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, ApiCall<Object>>() {
            @Override
            public Type responseType() {
                return bodyType;
            }

            @Override
            public ApiCall<Object> adapt(Call<Object> call) {
                return new Wrapped<>(call);
            }
        };
    }

    static final class Wrapped<T> implements ApiCall<T>, tu0<T> {
        private final Call<T> delegate;

        Wrapped(Call<T> delegate) {
            this.delegate = delegate;
        }

        @Override
        public Response<T> execute() throws IOException {
            return delegate.execute();
        }

        // As Retrofit's own adapter does on Android, the callback runs on the main thread.
        @Override
        public void enqueue(Callback<T> callback) {
            Handler main = new Handler(Looper.getMainLooper());
            delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    // Retrofit's callback wrapper turns a response that arrives after cancel into
                    // onFailure with an IOException; here the response is passed on as it came.
                    main.post(() -> callback.onResponse(call, response));
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    main.post(() -> callback.onFailure(call, t));
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public Call<T> clone() {
            return new Wrapped<>(delegate.clone());
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }
}
