/*
 * Serializes one byte value. serialize narrows any Number to a byte first, so 300 becomes 44, and
 * then hands it to encodeByte. deserialize returns decodeByte's value, and both share one
 * descriptor.
 */
package tech.talvodor.core;

public final class ByteSerializer implements Serializer {
    public static final ByteSerializer INSTANCE = new ByteSerializer();
    public static final PrimitiveDescriptor descriptor = new PrimitiveDescriptor("kotlin.Byte", PrimitiveKind.BYTE);

    @Override
    public final void serialize(Encoder encoder, Object value) {
        encoder.encodeByte(((Number) value).byteValue());
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        return decoder.decodeByte();
    }
}
