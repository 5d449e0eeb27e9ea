// Stand-in for a kotlinx.coroutines flow holder (renamed): keeps the flow that is collected.
package tech.talvodor.core;

public class FlowOwner {
    public final Object source;

    public FlowOwner(Object source) {
        this.source = source;
    }
}
