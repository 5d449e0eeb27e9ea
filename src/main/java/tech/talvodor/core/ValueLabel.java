/*
 * Pairs a key with a display label; toString returns only the label, leaving the key out of the
 * string form.
 */
package tech.talvodor.core;

public final class ValueLabel extends DisplayItem {
    public final String key;
    public final String label;

    public ValueLabel(String key, String label) {
        this.key = key;
        this.label = label;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
