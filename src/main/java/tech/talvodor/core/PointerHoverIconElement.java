/*
 * Compose modifier element that attaches a HoverIconNode showing a given HoverIcon. create builds
 * a new node from the icon. update moves a changed icon onto an existing node and refreshes it
 * only while the node is attached. Equality and hashing depend on the icon alone, with descendant
 * override fixed to false.
 */
package tech.talvodor.core;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred
public final class PointerHoverIconElement extends ModifierElement {
    public final HoverIcon icon;

    public PointerHoverIconElement(HoverIcon icon) {
        this.icon = icon;
    }

    @Override // tech.talvodor.core.ModifierElement
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj instanceof PointerHoverIconElement) && this.icon.equals(((PointerHoverIconElement) obj).icon)) {
            return true;
        }
        return false;
    }

    @Override // tech.talvodor.core.ModifierElement
    public final ElementNode create() {
        return new HoverIconNode(this.icon, null);
    }

    @Override // tech.talvodor.core.ModifierElement
    public final int hashCode() {
        int hashCode = this.icon.hashCode();
        // The hash of false, 1237, is mixed in for the fixed override flag, so an icon hash h
        // gives h*31+1237.
        int result = (hashCode * 31) + Boolean.hashCode(false);
        return result;
    }

    @Override // tech.talvodor.core.ModifierElement
    public final void update(ElementNode node) {
        HoverIconNode hoverIconNode = (HoverIconNode) node;

        // An equal icon skips both the write and refreshIcon. A detached node gets only the new
        // field value.
        if (!StringUtils.areEqual(hoverIconNode.icon, this.icon)) {
            hoverIconNode.icon = this.icon;
            if (hoverIconNode.attached) {
                hoverIconNode.refreshIcon();
            }
        }
    }

    @Override // tech.talvodor.core.ModifierElement
    public final String toString() {
        return "PointerHoverIconModifierElement(icon=" + this.icon + ", overrideDescendants=false)";
    }
}
