/*
 * A Decoder for InputStream sources, as getStreamClass reports, that wraps each stream together
 * with the shared ModelRegistry in a new TypedHolder.
 */
package tech.talvodor.core;

import java.io.InputStream;

public final class InputStreamDecoder implements Decoder {
    public final ModelRegistry registry;

    public InputStreamDecoder(ModelRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final Acquirable decode(Object o) {
        // An argument that is not an InputStream fails here with ClassCastException.
        InputStream inputStream = (InputStream) o;
        return new TypedHolder(inputStream, this.registry);
    }

    @Override
    public final Class getStreamClass() {
        return InputStream.class;
    }
}
