/*
 * Element keyed by an ActionHandler2: two keys are equal only when they hold the same state
 * instance. createNode builds a StateNode for that state, and bindNode copies the current state
 * onto an existing node.
 */
package tech.talvodor.core;

final class EntryKey extends NodeElement {
    public final ActionHandler2 state;

    public EntryKey(ActionHandler2 s) {
        state = s;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EntryKey)) {
            return false;
        }
        EntryKey that = (EntryKey) o;
        return this.state == that.state;
    }

    @Override
    public final ElementNode createNode() {
        return new StateNode(state);
    }

    @Override
    public final void bindNode(ElementNode node) {
        // The node must be a StateNode, like those from createNode, or the cast throws
        // ClassCastException.
        StateNode typedNode = (StateNode) node;
        typedNode.state = state;
    }

    @Override
    public final int hashCode() {
        return state.hashCode();
    }
}
