// Stands in for the audience-measurement SDK's event call: no measurement here, events are dropped.
package tech.talvodor.core;

public final class Cbox {
    private Cbox() {
    }

    public static void track(String event) {
    }
}
