// Stand-in for a Compose animation's value listener (renamed): told each new float value.
package tech.talvodor.core;

public interface ValueChangeListener {
    void onValueChange(float value);
}
