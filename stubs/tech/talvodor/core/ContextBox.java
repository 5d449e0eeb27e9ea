// Stand-in for a Dagger instance holder of the application context (renamed).
package tech.talvodor.core;

public class ContextBox {
    public final Object value;

    public ContextBox(Object value) {
        this.value = value;
    }
}
