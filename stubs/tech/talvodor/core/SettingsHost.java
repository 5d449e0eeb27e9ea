// Stands in for a renamed library host whose state a broadcast sets.
package tech.talvodor.core;

public interface SettingsHost {
    void setState(int state);
}
