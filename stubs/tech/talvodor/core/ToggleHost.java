// Stands in for a renamed library host toggled on a broadcast.
package tech.talvodor.core;

public interface ToggleHost {
    void toggle();
}
