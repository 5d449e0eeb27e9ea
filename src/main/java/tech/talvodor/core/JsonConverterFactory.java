/*
 * Supplies Retrofit with Gson-based converters. For each declared request or response body type it
 * asks the stored Gson for a TypeAdapter through a TypeToken, then wraps that adapter together
 * with the Gson in a request or a response converter. Parameter and method annotations are
 * ignored, so every body type is handled the same way.
 */
package tech.talvodor.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * JSON converter backed by a single Gson instance.
 */
public final class JsonConverterFactory extends Converter.Factory {
    public final Gson gson;

    public JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * Wraps a Gson made with its default constructor, so no custom adapters or naming settings
     * apply.
     */
    public static JsonConverterFactory createDefault() {
        return new JsonConverterFactory(new Gson());
    }

    @Override
    public final Converter requestBodyConverter(Type type,
                                                Annotation[] parameterAnnotations,
                                                Annotation[] methodAnnotations,
                                                Retrofit retrofit) {
        // Wrapping the Type in a TypeToken lets generic types such as List<Foo> keep their type
        // arguments when Gson picks the adapter.
        TypeToken<?> typeToken = TypeToken.get(type);
        Gson gson = this.gson;
        TypeAdapter<?> adapter = gson.getAdapter(typeToken);
        return new GsonRequestConverter(gson, adapter);
    }

    @Override
    public final Converter responseBodyConverter(Type type,
                                                 Annotation[] annotations,
                                                 Retrofit retrofit) {
        TypeToken<?> typeToken = TypeToken.get(type);
        Gson gson = this.gson;
        TypeAdapter<?> adapter = gson.getAdapter(typeToken);
        return new GsonResponseConverter(gson, adapter);
    }
}
