/*
 * When kind is 0, finds the widest entry in a BroadcastHelper and returns its width as a Float.
 * For any other kind it finds the tallest entry by bounds height and returns that height. An empty
 * list gives 0.
 */
package tech.talvodor.core;

import java.util.ArrayList;

public final class MaxValueSelector implements ActionHandler2 {
    public final byte kind;
    public final BroadcastHelper source;

    public MaxValueSelector(BroadcastHelper source, byte kindIdentifier) {
        this.kind = kindIdentifier;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MeasuredEntry input = findMax(this.source, this.kind);
                if (input != null) {
                    return Float.valueOf(input.node.getWidth());
                }
                return Float.valueOf(0f);
            default:
                MeasuredEntry target = findMax(this.source, this.kind);
                if (target != null) {
                    return Float.valueOf(target.node.bounds.getHeight());
                }
                return Float.valueOf(0f);
        }
    }

    // Returns the entry with the largest value for the given kind, or null when there are none.
    private static final MeasuredEntry findMax(BroadcastHelper broadcastHelper, byte kind) {
        // Makes a single pass. Float.compare below zero replaces the best entry only for a
        // strictly larger value, so ties keep the earliest entry: widths 3, 7, 7 select index 1. A
        // NaN sample compares above every number and would be selected.
        ArrayList items = (ArrayList) broadcastHelper.items;
        MeasuredEntry result = null;
        if (!items.isEmpty()) {
            Object o = items.get(0);
            float value = kind == 0 ? ((MeasuredEntry) o).node.getWidth() : ((MeasuredEntry) o).node.bounds.getHeight();
            int finalPosition = items.size() - 1;
            // A list with one element skips the loop and returns that element.
            if (1 <= finalPosition) {
                int index = 1;
                while (true) {
                    Object input = items.get(index);
                    float sample = kind == 0 ? ((MeasuredEntry) input).node.getWidth() : ((MeasuredEntry) input).node.bounds.getHeight();
                    if (Float.compare(value, sample) < 0) {
                        o = input;
                        value = sample;
                    }
                    if (index == finalPosition) {
                        break;
                    }
                    index++;
                }
            }
            result = (MeasuredEntry) o;
        }
        return result;
    }
}
