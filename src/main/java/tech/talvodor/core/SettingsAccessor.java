/*
 * Wraps settings data in an action host, reading the base path override directly and calling
 * copyOnWrite before each write.
 */
package tech.talvodor.core;

public final class SettingsAccessor extends BaseActions {
    public final String getBasePathOverride() {
        return ((SettingsData) this.instance).getBasePathOverride();
    }

    public SettingsAccessor(ActionHost editor) {
        super(editor);
    }

    public final void setBasePathOverride(String value) {
        copyOnWrite();
        ((SettingsData) this.instance).setBasePathOverride(value);
    }
}
