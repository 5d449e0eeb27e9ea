// Stand-in for Auth0's GsonAdapter (renamed): reads a response body with a Gson type adapter.
package tech.talvodor.core;

import com.google.gson.TypeAdapter;

public final class JsonResponseAdapter {
    public final TypeAdapter<?> adapter;
    public final byte kind;

    public JsonResponseAdapter(TypeAdapter<?> adapter, byte kind) {
        this.adapter = adapter;
        this.kind = kind;
    }
}
