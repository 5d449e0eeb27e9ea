// Stand-in for Retrofit's Response (renamed): the raw HTTP response (reached as raw or rawResponse) and the
// converted body.
package tech.talvodor.core;

public final class VariableCache {
    public final Object raw;
    public final Object rawResponse;
    public final Object body;

    public VariableCache(Object raw, Object body) {
        this.raw = raw;
        this.rawResponse = raw;
        this.body = body;
    }
}
