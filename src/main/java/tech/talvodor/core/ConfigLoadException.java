/*
 * Checked exception that keeps only its message; the source goes to MapValues.requireSource and is
 * not stored.
 */
package tech.talvodor.core;

public final class ConfigLoadException extends Exception {
    public ConfigLoadException(String str, ErrorSource source) {
        super(str);
        MapValues.requireSource(source);
    }
}
