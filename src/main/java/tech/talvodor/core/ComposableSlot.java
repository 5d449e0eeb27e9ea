/*
 * Pairs a ClickHandler2 type with a ComposableLambdaImpl content as a SlotEntry; getKey always
 * returns null, while getType returns the stored type.
 */
package tech.talvodor.core;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSlot implements SlotEntry {
    public final ClickHandler2 type;
    public final ComposableLambdaImpl content;

    public ComposableSlot(ClickHandler2 type, ComposableLambdaImpl content) {
        this.type = type;
        this.content = content;
    }

    @Override
    public ClickHandler2 getKey() {
        return null;
    }

    @Override
    public ClickHandler2 getType() {
        return type;
    }
}
