/*
 * Callback that is handed a ChangeSource and a string.
 */
package tech.talvodor.core;

public interface ChangeListener {
    void onChanged(ChangeSource source, String str);
}
