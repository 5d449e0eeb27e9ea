/*
 * Zero-argument action that reads one integer from a SavedListState, chosen by the mode byte fixed
 * at construction.
 */
package tech.talvodor.core;

public final class SwitchedIntInvoker implements ActionHandler2 {
    public final byte mode;
    public final SavedListState state;

    public SwitchedIntInvoker(SavedListState savedListState, byte b) {
        this.mode = b;
        this.state = savedListState;
    }

    @Override
    public final Object invoke() {
        int index;
        int count;
        // Mode 0 returns the state's index; any other mode value returns getInfo().count, so modes
        // 1 and 5 both give the count.
        switch (this.mode) {
            case 0:
                index = this.state.getIndex();
                return Integer.valueOf(index);
            default:
                count = this.state.getInfo().count;
                return Integer.valueOf(count);
        }
    }
}
