// Stand-in for the parcel-layout constant holder Play services' register callback reads under its renamed name.
package tech.talvodor.core;

public final class RegisterParcels {
    public static final int value = 0;

    private RegisterParcels() {
    }
}
