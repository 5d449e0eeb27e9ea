// Stand-in for the Mobile Ads SDK's local switches (renamed): loading in the background is off.
package tech.talvodor.core;

import java.util.function.Supplier;

public final class AdFlagValues {
    public static final Supplier<Object> loadInBackground = () -> false;

    private AdFlagValues() {
    }
}
