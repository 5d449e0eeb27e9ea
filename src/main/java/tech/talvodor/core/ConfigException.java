/*
 * Checked exception that carries a ValueSource error code, built either from a message or from a
 * wrapped cause.
 */
package tech.talvodor.core;

public final class ConfigException extends Exception {
    public final ValueSource errorCode;

    public ConfigException(String str, ValueSource errorCode) {
        super(str);
        this.errorCode = errorCode;
    }

    public ConfigException(Exception e, ValueSource errorCode) {
        super(e);
        this.errorCode = errorCode;
    }
}
