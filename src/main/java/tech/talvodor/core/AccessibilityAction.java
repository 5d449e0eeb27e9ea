/*
 * Immutable pairing of a text label with an ActionFunction that has value equality over both
 * fields. Two instances built from the same label and action are interchangeable as map keys or
 * set members.
 */
package tech.talvodor.core;

public final class AccessibilityAction {
    public final String label;
    public final ActionFunction action;

    public AccessibilityAction(String label, ActionFunction action) {
        this.label = label;
        this.action = action;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AccessibilityAction)) {
            return false;
        }
        AccessibilityAction accessibilityAction = (AccessibilityAction) obj;
        return StringUtils.areEqual(this.label, accessibilityAction.label) && StringUtils.areEqual(this.action, accessibilityAction.action);
    }

    @Override
    public final int hashCode() {
        String str = this.label;
        ActionFunction action = this.action;
        // The label hash is multiplied by 31 and the action hash is added, with a null field
        // counting as 0. With both fields null the result is 0.
        return (action != null ? action.hashCode() : 0) + ((str != null ? str.hashCode() : 0) * 31);
    }

    @Override
    public final String toString() {
        return "AccessibilityAction(label=" + this.label + ", action=" + this.action + ')';
    }
}
