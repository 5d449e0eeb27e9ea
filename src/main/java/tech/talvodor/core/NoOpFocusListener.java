/*
 * Both FocusListener callbacks do nothing, so subclasses may override either alone.
 */
package tech.talvodor.core;

public class NoOpFocusListener implements FocusListener {
    @Override
    public void onFocus(boolean isPhoneMask) {
    }

    @Override
    public void onUnfocused() {
    }
}
