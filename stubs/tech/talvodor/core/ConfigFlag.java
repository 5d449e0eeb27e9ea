// Stand-in for the renamed config flag of the ads library (a kind, a default value and a key).
package tech.talvodor.core;

public class ConfigFlag {
    public final int kind;
    public final String defaultValue;
    public final String key;

    public ConfigFlag(int kind, String defaultValue, String key) {
        this.kind = kind;
        this.defaultValue = defaultValue;
        this.key = key;
    }
}
