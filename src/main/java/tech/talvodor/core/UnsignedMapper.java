/*
 * Applies an int mapper to the low 32 bits of a PackedId. Kinds 0 and 1 return a PackedId with
 * only the low half replaced; other kinds return the mapped value alone as a UInt.
 */
package tech.talvodor.core;

public final class UnsignedMapper extends LambdaBase implements EventListener2 {
    public final byte kind;
    public final EventListener2 mapper;

    public UnsignedMapper(EventListener2 mapper, byte kind) {
        super(1);
        this.kind = kind;
        this.mapper = mapper;
    }

    @Override
    public final Object invoke(Object value) {
        byte kind = this.kind;
        EventListener2 mapper = this.mapper;
        switch (kind) {
            case 0:
            case 1: {
                // Maps the low 32 bits and keeps the high 32 bits
                long packedValue = ((PackedId) value).packedValue;
                // Masking with 0xffffffffL stops a negative result from sign-extending into the
                // high half. For example, packed 0x00000005_00000003 mapped by x + 1 gives
                // 0x00000005_00000004, and a result of -1 gives high 5 with low 0xffffffff.
                long result = ((Number) mapper.invoke((int) (packedValue & 0xffffffffL))).intValue() & 0xffffffffL
                        | (long) (int) (packedValue >> 32) << 32;
                return new PackedId(result);
            }
            case 2: {
                long result = ((Number) mapper.invoke((int) (((PackedId) value).packedValue & 0xffffffffL)))
                        .intValue() & 0xffffffffL;
                return new UInt(result);
            }
            default: {
                long result = ((Number) mapper.invoke((int) (((PackedId) value).packedValue & 0xffffffffL)))
                        .intValue() & 0xffffffffL;
                return new UInt(result);
            }
        }
    }
}
