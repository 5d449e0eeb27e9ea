/*
 * Wraps OkHttp's RequestBody.create(String, MediaType) to build a body of the given text and media
 * type; toRequestBody and request simply delegate to createBody.
 */
package tech.talvodor.core;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request bodies for the API calls.
 */
public final class HttpCalls {

    private HttpCalls() {
    }

    public static RequestBody createBody(String content, MediaType mediaType) {
        return RequestBody.create(content, mediaType);
    }

    public static RequestBody toRequestBody(String content, MediaType mediaType) {
        return createBody(content, mediaType);
    }

    public static RequestBody request(String content, MediaType mediaType) {
        return createBody(content, mediaType);
    }
}
