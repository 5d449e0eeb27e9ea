// Stand-in for Retrofit's Response under its renamed name: b is the raw OkHttp response, c the body; hands on to retrofit2.Response.
package tech.talvodor.core;

import retrofit2.Response;

public final class xo6 {
    public final Response<?> a;
    public final Object b;
    public final Object c;

    public xo6(Response<?> response) {
        this.a = response;
        this.b = response.raw();
        this.c = response.body();
    }
}
