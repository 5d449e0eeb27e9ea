/*
 * Encoding context that writes exactly one value through the field encoder. The caller sets
 * fieldContext and skipNull before encoding, and both are read at the time of each encode call.
 * The encoded flag makes any second encode throw EncodingFailureException.
 */
package tech.talvodor.core;

import java.io.IOException;

public final class ValueEncoderContextImpl implements ValueContext {
    public boolean encoded = false;
    public boolean skipNull = false;
    public FieldDescriptor fieldContext;
    public final FieldEncoder encoder;

    public ValueEncoderContextImpl(FieldEncoder encoder) {
        this.encoder = encoder;
    }

    @Override
    public final ValueContext encode(String value) throws IOException {
        if (this.encoded) {
            throw new EncodingFailureException("Cannot encode a second value in the ValueEncoderContext");
        } else {
            // The flag is set before encoding, so a context whose encoder threw still refuses any
            // later value.
            this.encoded = true;
            this.encoder.encodeString(this.fieldContext, value, this.skipNull);
            return this;
        }
    }

    @Override
    public final ValueContext encodeBoolean(boolean value) throws IOException {
        if (this.encoded) {
            throw new EncodingFailureException("Cannot encode a second value in the ValueEncoderContext");
        } else {
            this.encoded = true;
            // Booleans are written as the integers 1 and 0.
            this.encoder.encodeInt(this.fieldContext, value ? 1 : 0, this.skipNull);
            return this;
        }
    }
}
