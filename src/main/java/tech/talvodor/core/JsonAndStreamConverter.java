/*
 * Turns a network result into an already completed future, with the conversion picked by the type
 * byte. Type 0 wraps a ResponseStream in a JSON parser and attaches this converter's config params
 * as JSON; types 1 and 2 both wrap a raw InputStream with the config in a ResponseStream; any
 * other type reads the whole stream as UTF-8 into config.responseBody and returns the config
 * itself.
 */
package tech.talvodor.core;

import android.util.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;

public final class JsonAndStreamConverter implements AsyncTransform {
    /**
     * Selects the conversion performed by {@link #apply(Object)}.
     */
    public final byte type;

    public final RequestConfig config;

    public JsonAndStreamConverter(RequestConfig config, byte type) {
        this.type = type;
        this.config = config;
    }

    @Override
    public final ListenableFuture apply(Object result) throws IOException {
        switch (type) {
            case 0:
                ResponseStream json = (ResponseStream) result;
                // InputStreamReader without a charset decodes with the platform default, unlike
                // the explicit UTF-8 of the last branch.
                JsonReader jsonReader = new JsonReader(new InputStreamReader(json.stream));
                JsonResponseParser parser = new JsonResponseParser(jsonReader, json.config);

                // Falls back to an empty JSON object when the config can't be serialized
                try {
                    // Serializes this converter's config, not the ResponseStream's own config that
                    // the parser was built with.
                    parser.configJson = JsonHelper.instance.serializer.toJson(config.params).toString();
                } catch (JSONException e) {
                    parser.configJson = "{}";
                }

                ListenableFuture response = ConfigFlag.immediateFuture(parser);

                return response;
            case 1:
                var stream = (InputStream) result;
                var responseStream = new ResponseStream(stream, config);
                return ConfigFlag.immediateFuture(responseStream);
            case 2:
                var resultBytes = (InputStream) result;
                var responseBytes = new ResponseStream(resultBytes, config);
                return ConfigFlag.immediateFuture(responseBytes);
            default:
                var is = (InputStream) result;
                // Reads the stream to its end before returning, so this branch blocks until the
                // whole body has arrived.
                var bytes = StreamUtils.readAllBytes(is);
                config.responseBody = new String(bytes, StandardCharsets.UTF_8);
                ListenableFuture response2 = ConfigFlag.immediateFuture(config);
                return response2;
        }
    }
}
