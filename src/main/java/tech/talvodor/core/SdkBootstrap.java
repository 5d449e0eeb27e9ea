/*
 * Loading this class runs its static initializer, which calls SdkInitializer.ensureInitialized.
 */
package tech.talvodor.core;

public final class SdkBootstrap implements SdkComponent {
    static {
        SdkInitializer.ensureInitialized();
    }
}
