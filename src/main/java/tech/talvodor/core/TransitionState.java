/*
 * Lists the three phases of an enter-and-exit transition.
 */
package tech.talvodor.core;

public enum TransitionState {
    PreEnter,
    Visible,
    PostExit;
    
    private TransitionState() {
    }
}
