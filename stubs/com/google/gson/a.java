// Stands in for Gson's renamed Gson class (com.google.gson.Gson): hands on to the real library.
package com.google.gson;

import java.lang.reflect.Type;

public class a {
    private final Gson gson;

    public a() {
        this(new Gson());
    }

    public a(Gson gson) {
        this.gson = gson;
    }

    public String j(Object src) {
        return this.gson.toJson(src);
    }

    public String toJson(Object src) {
        return this.gson.toJson(src);
    }

    public Object a(Class<?> classOfT, String json) {
        return this.gson.fromJson(json, classOfT);
    }

    public Object fromJson(Class<?> classOfT, String json) {
        return this.gson.fromJson(json, classOfT);
    }

    public Object c(String json, Type typeOfT) {
        return this.gson.fromJson(json, typeOfT);
    }
}
