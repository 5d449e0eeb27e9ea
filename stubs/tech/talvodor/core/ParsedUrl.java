// Stand-in for OkHttp's HttpUrl (renamed): hands on to OkHttp's own.
package tech.talvodor.core;

import okhttp3.HttpUrl;

public final class ParsedUrl {
    public final HttpUrl httpUrl;
    public final String url;

    public ParsedUrl(HttpUrl httpUrl) {
        this.httpUrl = httpUrl;
        this.url = httpUrl.toString();
    }

    public UrlBuilder newBuilder() {
        return new UrlBuilder(httpUrl.newBuilder());
    }

    @Override
    public String toString() {
        return url;
    }
}
