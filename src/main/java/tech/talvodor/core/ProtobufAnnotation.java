/*
 * Runtime instance of the ProtobufTag annotation holding a tag number as a byte, with the encoding
 * fixed to IntEncoding.DEFAULT.
 */
package tech.talvodor.core;

public final class ProtobufAnnotation implements ProtobufTag {
    public final byte tagValue;

    public ProtobufAnnotation(int i) {
        // The int is narrowed to a byte, so values above 127 wrap; 200 is stored as -56.
        this.tagValue = (byte) i;
    }

    @Override
    public final Class annotationType() {
        return ProtobufTag.class;
    }

    @Override // java.lang.annotation.Annotation
    public final boolean equals(Object obj) {
        // Equal to any ProtobufTag with the same tag and default encoding, including instances of
        // other implementations.
        if (this != obj) {
            if (obj instanceof ProtobufTag) {
                ProtobufTag protobufTag = (ProtobufTag) obj;
                if (this.tagValue == protobufTag.tag() && IntEncoding.DEFAULT.equals(protobufTag.intEncoding())) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.annotation.Annotation
    public final int hashCode() {
        // Combines the tag and encoding hashes, so values that are equal under equals hash alike.
        return (this.tagValue ^ 14552422) + (IntEncoding.DEFAULT.hashCode() ^ 2041407134);
    }

    @Override
    public final IntEncoding intEncoding() {
        return IntEncoding.DEFAULT;
    }

    @Override
    public final int tag() {
        return this.tagValue;
    }

    @Override // java.lang.annotation.Annotation
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + ((int) this.tagValue) + "intEncoding=" + IntEncoding.DEFAULT + ")";
    }
}
