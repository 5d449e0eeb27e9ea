// Stand-in for the renamed base of outside-library value and event classes as the decompiled code
// names it: a kind and one value.
package tech.talvodor.core;

public class ObjectHolderBase {
    public final byte kind;
    public Object value;

    public ObjectHolderBase(byte kind) {
        this.kind = kind;
    }

    public ObjectHolderBase(Object value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    public ObjectHolderBase(Object value) {
        this.value = value;
        this.kind = 0;
    }
}
