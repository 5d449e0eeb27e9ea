/*
 * Describes a navigation element by its event source and transition mode: create builds a matching
 * node, update reconfigures an existing node and invalidates it on first attachment, and equals
 * and hashCode compare the same two fields.
 */
package tech.talvodor.core;

final class NavigationKey extends NodeElement {
    public final EventSource key;
    public final ActionHandler2 transitionMode;

    public NavigationKey(ActionHandler2 transitionMode, EventSource navigationKey) {
        this.key = navigationKey;
        this.transitionMode = transitionMode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ((Object) this).getClass() != obj.getClass()) {
            return false;
        }
        final NavigationKey navigationKey = (NavigationKey) obj;
        // The key is compared through StringUtils.areEqual, while the mode must be the very same
        // object.
        return StringUtils.areEqual(this.key, navigationKey.key) && this.transitionMode == navigationKey.transitionMode;
    }

    @Override
    public final ElementNode create() {
        return new NavigationNode(this.transitionMode, this.key);
    }

    @Override
    public final void update(ElementNode node) {
        NavigationNode navigationNode = (NavigationNode) node;
        ActionHandler2 mode = this.transitionMode;
        EventSource source = this.key;
        // Captured before configure runs, so the check below sees whether the node was attached
        // before this update.
        boolean wasDetached = !navigationNode.attached;
        navigationNode.configure(source, null, false, true, null, null, mode);
        // Only a node that was not attached before needs its target invalidated.
        InvalidationTarget target = navigationNode.invalidationTarget;
        if (target == null || !wasDetached) {
            return;
        }
        target.invalidate();
    }

    @Override
    public final int hashCode() {
        int h;
        final EventSource source = this.key;
        // A null key contributes 0; the two mixBoolean calls add fixed constants, so only key and
        // mode change the result.
        int n = (source != null ? ((Object) source).hashCode() : 0) * 961;
        int s = LogUtil.mixBoolean(LogUtil.mixBoolean(n, 31, false), 29791, true);
        final ActionHandler2 mode = this.transitionMode;
        // transitionMode must be non-null here, since its hashCode is called directly.
        s = (mode.hashCode() + s) * 923521;
        h = Boolean.hashCode(true);
        return s + h;
    }
}
