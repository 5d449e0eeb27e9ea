/*
 * Mutable holder with no logic that groups a composition, its content, value, state and paused
 * form with visibility, pause and active flags.
 */
package tech.talvodor.core;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PausedComposition;
import androidx.compose.runtime.ReusableComposition;

public final class CompositionHolder {
    public ContentLambda content;
    public Object value;
    public ReusableComposition composition;
    public boolean isVisible;
    public boolean isPaused;
    public boolean isActive;
    public PausedComposition pausedComposition;
    public MutableState state;
}
