/*
 * Value pair of an id string and an ItemState, with equality and hashing over both fields.
 */
package tech.talvodor.core;

/**
 * Pairs an id with its state.
 */
public final class IdAndState {

    public String id;

    public ItemState state;

    @Override
    public final boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof IdAndState)) return false;
        final IdAndState that = (IdAndState) o;
        if (!ObjectUtils.areEqual(id, that.id)) return false;
        // The state is compared by reference, so two pairs are equal only when they hold the same
        // ItemState instance.
        return state == that.state;
    }

    @Override
    public final int hashCode() {
        int result = id.hashCode();
        result = 31 * result + state.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "IdAndState(id=" + id + ", state=" + state + ")";
    }
}
