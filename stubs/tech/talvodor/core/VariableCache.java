// Stand-in for Retrofit's Response (renamed): the raw HTTP response and the converted body.
package tech.talvodor.core;

public final class VariableCache {
    public final Object raw;
    public final Object body;

    public VariableCache(Object raw, Object body) {
        this.raw = raw;
        this.body = body;
    }
}
