/*
 * Stateless ProviderType; INSTANCE provides one shared object.
 */
package tech.talvodor.core;

public final class SharedProvider implements ProviderType {
    public static final SharedProvider INSTANCE = new SharedProvider();

    public SharedProvider() {
    }
}
