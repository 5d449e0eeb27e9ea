// Stand-in for a renamed location callback transport of Play services: hands updates to its registered listener.
package tech.talvodor.core;

public class LocationDispatcher {
    public ListenerRegistration registration;
}
