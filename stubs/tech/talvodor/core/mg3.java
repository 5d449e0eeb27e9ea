// Stands in for OkHttp's renamed HttpUrl.Builder: hands each step on to the real okhttp3.HttpUrl.Builder.
package tech.talvodor.core;

import okhttp3.HttpUrl;

public final class mg3 {
    public HttpUrl.Builder builder;

    public mg3() {
    }

    public mg3(HttpUrl.Builder builder) {
        this.builder = builder;
    }

    /** Parses input, against base when given; throws IllegalArgumentException when it is no http(s) url. */
    public final void e(ng3 base, String input) {
        HttpUrl.Builder parsed = base != null ? base.url.newBuilder(input) : HttpUrl.get(input).newBuilder();
        if (parsed == null) {
            throw new IllegalArgumentException("Invalid URL: " + input);
        }
        builder = parsed;
    }

    /** Adds a query parameter. */
    public final void b(String name, String value) {
        builder.addQueryParameter(name, value);
    }

    public final ng3 c() {
        return new ng3(builder.build());
    }
}
