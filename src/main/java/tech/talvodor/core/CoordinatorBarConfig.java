/*
 * Immutable BaseTask holding a CoordinatorChild, a SessionState, insets and an anchor id, with the
 * overridden getters exposing all of them except the SessionState.
 */
package tech.talvodor.core;

public final class CoordinatorBarConfig extends BaseTask {

    public final Insets insets;
    public final CoordinatorChild primaryView;
    public final SessionState secondaryView;
    public final Integer anchorId;

    public CoordinatorBarConfig(CoordinatorChild primaryView, SessionState secondaryView, Insets insets, Integer anchorId) {
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.insets = insets;
        this.anchorId = anchorId;
    }

    @Override
    public final BehaviorState getPrimaryView() {
        return this.primaryView;
    }

    @Override
    public final Integer getAnchorId() {
        return this.anchorId;
    }

    @Override
    public final Insets getInsets() {
        return this.insets;
    }
}
