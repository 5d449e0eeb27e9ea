// Stand-in for an outside library's holder of the platform SDK level (renamed internal).
package tech.talvodor.core;

import android.os.Build;

public final class SdkVersion {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private SdkVersion() {
    }
}
