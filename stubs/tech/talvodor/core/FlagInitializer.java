// Stands in for the analytics SDK's renamed flag set-up; there are no flags to load.
package tech.talvodor.core;

public final class FlagInitializer {
    public static void initialize() {
    }
}
