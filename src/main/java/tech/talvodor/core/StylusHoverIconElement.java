/*
 * Compose modifier element that gives a node the default stylus hover icon and an optional
 * touch-bounds expansion. create builds a new StylusHoverNode. update reuses an existing node: it
 * swaps in the default icon only when it differs, refreshes at once if the node is hovered, and
 * always copies the expansion. Equality and hashing depend only on the expansion, because the icon
 * is fixed and overrideDescendants is always false.
 */
package tech.talvodor.core;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred
public final class StylusHoverIconElement extends NodeElement {
    public final TouchBoundsExpansion touchBoundsExpansion;

    public StylusHoverIconElement(TouchBoundsExpansion touchBoundsExpansion) {
        this.touchBoundsExpansion = touchBoundsExpansion;
    }

    @Override
    public final ElementNode create() {
        return new StylusHoverNode(PointerIcons.stylusDefault, this.touchBoundsExpansion);
    }

    @Override
    public final void update(ElementNode node) {
        // The cast assumes the node was built by create on an element of this type.
        HoverIconNodeBase hoverNode = (StylusHoverNode) node;
        HoverPointerIcon icon = PointerIcons.stylusDefault;
        if (!ObjectChecks.areEqual(hoverNode.hoverIcon, icon)) {
            hoverNode.hoverIcon = icon;
            // A node that is not hovered only stores the new icon here, with no refresh.
            if (hoverNode.hovered) {
                hoverNode.refreshIcon();
            }
        }
        hoverNode.touchBoundsExpansion = this.touchBoundsExpansion;
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with a fixed constant and the false overrideDescendants flag. A null
        // expansion then adds 0, so all null-expansion elements hash alike.
        int result = HashHelper.hashBoolean(1022 * 31, 31, false);
        TouchBoundsExpansion expansion = this.touchBoundsExpansion;
        return result + (expansion != null ? expansion.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof StylusHoverIconElement) {
            StylusHoverIconElement stylusHoverIconElement = (StylusHoverIconElement) obj;
            HoverPointerIcon icon = PointerIcons.stylusDefault;
            // The icon comparison always holds, so the result rests only on the two expansions
            // being equal.
            if (icon.equals(icon) && ObjectChecks.areEqual(this.touchBoundsExpansion, stylusHoverIconElement.touchBoundsExpansion)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        return "StylusHoverIconModifierElement(icon=" + PointerIcons.stylusDefault + ", overrideDescendants=false, touchBoundsExpansion=" + this.touchBoundsExpansion + ")";
    }
}
