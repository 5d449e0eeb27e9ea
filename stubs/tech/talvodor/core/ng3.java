// Stands in for OkHttp's renamed HttpUrl: wraps a real okhttp3.HttpUrl (d is its host, i its text).
package tech.talvodor.core;

import okhttp3.HttpUrl;

public final class ng3 {
    public final HttpUrl url;
    public final String d;
    public final String i;

    public ng3(HttpUrl url) {
        this.url = url;
        this.d = url.host();
        this.i = url.toString();
    }

    /** A new builder starting from this url. */
    public final mg3 g() {
        return new mg3(url.newBuilder());
    }

    /** The first value of a query parameter, or null. */
    public final String h(String name) {
        return url.queryParameter(name);
    }
}
