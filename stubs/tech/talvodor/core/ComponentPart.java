// Stand-in for a part of a Dagger-built component of an outside library (renamed), chosen by kind.
package tech.talvodor.core;

public final class ComponentPart {
    public final byte kind;

    public ComponentPart(byte kind) {
        this.kind = kind;
    }
}
