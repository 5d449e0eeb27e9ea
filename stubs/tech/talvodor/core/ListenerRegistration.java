// Stand-in for a renamed listener holder of Play services (ListenerHolder): the listener, or null once removed.
package tech.talvodor.core;

public final class ListenerRegistration {
    public volatile Object listener;

    public ListenerRegistration(Object listener) {
        this.listener = listener;
    }
}
