// Stand-in for a crypto library's keyset handle as the decompiled code names it (the keyset and a kind).
package tech.talvodor.core;

public final class KindedHolder {
    public final Object value;
    public final byte kind;

    public KindedHolder(Object value, byte kind) {
        this.value = value;
        this.kind = kind;
    }
}
