package tech.talvodor.core;

import com.google.gson.TypeAdapter;

public final class ResponseAdapter extends AbstractAdapter {
    public final TypeAdapter typeAdapter;
    public final byte kind;

    public ResponseAdapter(AdapterReader reader) {
        super(reader);
        this.typeAdapter = null;
        this.kind = 0;
    }

    /**
     * An adapter that reads a response body with a Gson type adapter; kind tells the callers' forms apart.
     */
    public ResponseAdapter(TypeAdapter typeAdapter, byte kind) {
        super(null);
        this.typeAdapter = typeAdapter;
        this.kind = kind;
    }
}
