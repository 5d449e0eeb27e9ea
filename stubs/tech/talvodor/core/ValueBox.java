// Stand-in for Kotlin's Pair as the renamed callers reach it: two values.
package tech.talvodor.core;

public class ValueBox {
    public final Object first;
    public final Object second;

    public ValueBox(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
