// Stand-in for an outside library's event recorder interface (renamed internal).
package tech.talvodor.core;

public interface EventRecorder {
    void record(long time, String message);
}
