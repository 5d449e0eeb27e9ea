// Stands in for a renamed library tracker of whether the user is present.
package tech.talvodor.core;

public class ScreenStateTracker {
    public boolean userPresent;
}
