package tech.talvodor.core;

public final class ByteTagged extends ComposeColors {

    public ByteTagged(byte b) {
        super(b);
    }
}
