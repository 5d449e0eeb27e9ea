// Stand-in for a renamed location result of Play services.
package tech.talvodor.core;

public final class LocationUpdate {
    public final Object location;

    public LocationUpdate(Object location) {
        this.location = location;
    }
}
