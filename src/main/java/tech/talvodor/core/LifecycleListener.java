package tech.talvodor.core;

/** A listener that follows a screen's start and stop. */
public interface LifecycleListener {
    void resume();

    void pause();
}
