// Stand-in for the Mobile Ads SDK's start-up switches (renamed): both off.
package tech.talvodor.core;

import java.util.function.Supplier;

public final class AdSwitches {
    public static final Supplier<Object> initOnBackgroundThread = () -> false;
    public static final Supplier<Object> initOnExecutor = () -> false;

    private AdSwitches() {
    }
}
