// Stand-in for OkHttp's HttpUrl.Builder (renamed): hands on to OkHttp's own.
package tech.talvodor.core;

import okhttp3.HttpUrl;

public final class UrlBuilder {
    private HttpUrl.Builder builder;

    public UrlBuilder() {
        this(new HttpUrl.Builder());
    }

    UrlBuilder(HttpUrl.Builder builder) {
        this.builder = builder;
    }

    /** Reads input, resolved against base when there is one. */
    public UrlBuilder parse(ParsedUrl base, String input) {
        HttpUrl url = base != null ? base.httpUrl.resolve(input) : HttpUrl.get(input);
        if (url == null) {
            throw new IllegalArgumentException("Invalid URL: " + input);
        }
        builder = url.newBuilder();
        return this;
    }

    public UrlBuilder addPathSegment(String segment) {
        builder.addPathSegment(segment);
        return this;
    }

    public ParsedUrl build() {
        return new ParsedUrl(builder.build());
    }
}
