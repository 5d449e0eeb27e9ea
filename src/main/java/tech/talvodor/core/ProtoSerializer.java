/*
 * Codec for StoredState. Reading parses the stream and returns the default instance on any
 * exception, so corrupt input reads as the default. Writing casts to StoredState and delegates to
 * its writeTo.
 */
package tech.talvodor.core;

import java.io.FileInputStream;

public final class ProtoSerializer implements ObjectStreamCodec {
    public static final ProtoSerializer INSTANCE = new ProtoSerializer();
    public static final StoredState DEFAULT_VALUE;

    @Override
    public final Object createDefault() {
        return DEFAULT_VALUE;
    }

    @Override
    public final Object readFrom(FileInputStream stream) {
        try {
            return StoredState.parseFrom(stream);
        } catch (Exception e) {
            return DEFAULT_VALUE;
        }
    }

    @Override
    public final void writeTo(Object t, FileSink sink) {
        ((StoredState) t).writeTo(sink);
    }

    static {
        StoredState defaultInstance = StoredState.getDefaultInstance();
        DEFAULT_VALUE = defaultInstance;
    }
}
