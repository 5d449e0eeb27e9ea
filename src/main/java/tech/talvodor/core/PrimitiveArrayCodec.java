/*
 * Encodes double[] or float[] as length-delimited fields, passing each element to a
 * FloatingPointAdapter. The constructor used fixes kind, and every method switches on it. readFrom
 * and readFromBuffer return a one-element array from a single fixed-width value. The tagged
 * methods skip null or empty arrays entirely.
 */
package tech.talvodor.core;

public final class PrimitiveArrayCodec extends MessageAdapterBase {
    // 0 handles double[] values, 1 handles float[] values.
    public final byte kind;
    public final MessageAdapterBase elementCodec;

    /**
     * Float variant: float[] type, an empty float[] as identity and the element codec's syntax.
     */
    public PrimitiveArrayCodec(FloatingPointAdapter elementCodec, byte marker) {
        this.kind = (byte) 1;
        TypeRef type = KotlinReflection.kotlinClass(float[].class);
        ProtoSyntax syntax = elementCodec.syntax;
        float[] identity = new float[0];
        super(WireEncoding.LENGTH_DELIMITED, type, syntax, identity, 32);
        this.elementCodec = elementCodec;
    }

    @Override
    public final Object readFrom(ProtoInput reader) {
        switch (this.kind) {
            case 0:
                // Reads one fixed64 value, reinterprets its bits as a double and returns it in a
                // one-element array.
                return new double[]{Double.longBitsToDouble(reader.readFixed64())};
            default:
                return new float[]{Float.intBitsToFloat(reader.readFixed32())};
        }
    }

    @Override
    public final Object readFromBuffer(MultiPurposeHolder holder) {
        switch (this.kind) {
            case 0:
                // Same as readFrom, but reads through the holder's delegate cast to ProtoInput.
                return new double[]{Double.longBitsToDouble(((ProtoInput) holder.delegate).readFixed64())};
            default:
                return new float[]{Float.intBitsToFloat(((ProtoInput) holder.delegate).readFixed32())};
        }
    }

    @Override
    public final void writeTo(Object value, AdListener writer) {
        byte kind = this.kind;
        MessageAdapterBase elementCodec = this.elementCodec;
        int index = 0;
        switch (kind) {
            case 0: {
                double[] values = (double[]) value;
                int length = values.length;
                // Writes only the element values one after another; any tag belongs to
                // writeWithTag.
                for (; index < length; index++) {
                    ((FloatingPointAdapter) elementCodec).writeTo(values[index], writer);
                }
                return;
            }
            default: {
                float[] values = (float[]) value;
                int length = values.length;
                for (; index < length; index++) {
                    ((FloatingPointAdapter) elementCodec).writeTo(values[index], writer);
                }
                return;
            }
        }
    }

    @Override
    public final void writeWithTag(AdListener writer, int fieldNumber, Object value) {
        switch (this.kind) {
            case 0: {
                double[] values = (double[]) value;
                // A null or empty array writes nothing, so the field is absent from the output.
                if (values != null && values.length != 0) {
                    super.writeWithTag(writer, fieldNumber, values);
                }
                return;
            }
            default: {
                float[] values = (float[]) value;
                if (values != null && values.length != 0) {
                    super.writeWithTag(writer, fieldNumber, values);
                }
                return;
            }
        }
    }

    @Override
    public final int computeSize(Object value) {
        byte kind = this.kind;
        MessageAdapterBase elementCodec = this.elementCodec;
        int index = 0;
        switch (kind) {
            case 0: {
                double[] values = (double[]) value;
                int length = values.length;
                int size = 0;
                // Each double adds 8 bytes, the fixed64 width, so three doubles give 24.
                for (; index < length; index++) {
                    ((FloatingPointAdapter) elementCodec).computeSize(values[index]);
                    size += 8;
                }
                return size;
            }
            default: {
                float[] values = (float[]) value;
                int length = values.length;
                int size = 0;
                // Each float adds 4 bytes, the fixed32 width, so five floats give 20.
                for (; index < length; index++) {
                    size += 4;
                }
                return size;
            }
        }
    }

    @Override
    public final int computeSizeWithTag(int fieldNumber, Object value) {
        switch (this.kind) {
            case 0: {
                double[] values = (double[]) value;
                // Returns 0 for null or empty arrays, matching writeWithTag writing nothing for
                // them.
                return values != null && values.length != 0 ? super.computeSizeWithTag(fieldNumber, values) : 0;
            }
            default: {
                float[] values = (float[]) value;
                return values != null && values.length != 0 ? super.computeSizeWithTag(fieldNumber, values) : 0;
            }
        }
    }

    /**
     * Double variant: double[] type, an empty double[] as identity and the element codec's syntax.
     */
    public PrimitiveArrayCodec(FloatingPointAdapter elementCodec) {
        this.kind = (byte) 0;
        TypeRef type = KotlinReflection.kotlinClass(double[].class);
        ProtoSyntax syntax = elementCodec.syntax;
        double[] identity = new double[0];
        super(WireEncoding.LENGTH_DELIMITED, type, syntax, identity, 32);
        this.elementCodec = elementCodec;
    }
}
