// Stand-in for an option of a Dagger-built component of an outside library (renamed), chosen by kind.
package tech.talvodor.core;

public final class ComponentOption {
    public final byte kind;

    public ComponentOption(byte kind) {
        this.kind = kind;
    }
}
