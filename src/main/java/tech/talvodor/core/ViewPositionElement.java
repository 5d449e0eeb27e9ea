/*
 * Modifier element that creates a ViewPositionNode from a key, an alignment and a transition. On
 * update it writes those into an existing node along with fixed defaults. It compares the node's
 * earlier settings, view and density with the new ones and rebuilds only when the node's current
 * field is set and something differs. It always refreshes the node afterwards.
 */
package tech.talvodor.core;

import android.view.View;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred
public final class ViewPositionElement extends NodeElement {
    public final PositionSource key;
    public final AlignmentSource alignment;
    public final TransitionFactory transition;

    public ViewPositionElement(PositionSource key, AlignmentSource alignment, TransitionFactory transition) {
        this.key = key;
        this.alignment = alignment;
        this.transition = transition;
    }

    @Override
    public final boolean equals(Object other) {
        // Identity equality: two elements built from the same inputs are still unequal.
        return this == other;
    }

    @Override
    public final ElementNode create() {
        return new ViewPositionNode(this.key, this.alignment, this.transition);
    }

    @Override
    public final void update(ElementNode elementNode) {
        ViewPositionNode node = (ViewPositionNode) elementNode;
        // The old values must be read before the assignments below, because the comparison that
        // decides on a rebuild needs them.
        float oldRatio = node.ratio;
        long oldSize = node.packedSize;
        float oldRadius = node.radius;
        boolean oldDefaults = node.defaultsEnabled;
        float oldDepth = node.depth;
        boolean oldClipping = node.clipping;
        TransitionFactory oldTransition = node.transition;
        View oldView = node.view;
        DensityInfo oldDensity = node.density;
        node.key = this.key;
        node.ratio = Float.NaN;
        node.defaultsEnabled = true;
        // packed "unspecified" size
        node.packedSize = 9205357640488583168L;
        node.radius = Float.NaN;
        node.depth = Float.NaN;
        node.clipping = true;
        node.alignment = this.alignment;
        TransitionFactory newTransition = this.transition;
        node.transition = newTransition;
        View newView = NodeViews.requireView(node);
        DensityInfo newDensity = LayoutSupport.requireLayoutNode(node).density;
        if (node.current != null) {
            SemanticsKey positionKey = PositionKeys.POSITION;
            // Rebuilds when the old ratio was a number and the transition is not ready, or when
            // the old size was not the unspecified value. It also rebuilds when the radius, depth,
            // either flag, the transition, the view or the density changed.
            if (!((Float.isNaN(Float.NaN) && Float.isNaN(oldRatio)) || Float.NaN == oldRatio || newTransition.isReady()) || 9205357640488583168L != oldSize || !Dimensions.areEqual(Float.NaN, oldRadius) || !Dimensions.areEqual(Float.NaN, oldDepth) || true != oldDefaults || true != oldClipping || !newTransition.equals(oldTransition) || !newView.equals(oldView) || !Checks.areEqual(newDensity, oldDensity)) {
                node.rebuild();
            }
        }
        node.refresh();
    }

    @Override
    public final int hashCode() {
        // Mixes the key, the fixed NaN and unspecified defaults, the alignment and the transition
        // with factor 31; this fits identity equals, since equal means the same object.
        return ((this.alignment.hashCode() + HashMixer.mixBoolean(FloatHash.mix(FloatHash.mix(BuildHelpers.hashLong(9205357640488583168L, HashMixer.mixBoolean(FloatHash.mix(this.key.hashCode() * 961, Float.NaN, 31), 31, true), 31), Float.NaN, 31), Float.NaN, 31), 31, true)) * 31) + this.transition.hashCode();
    }
}
