// Stand-in for androidx.browser's package-signature fingerprint lookup (renamed).
package tech.talvodor.core;

import android.content.pm.PackageManager;

import java.util.ArrayList;

public interface p59 {
    ArrayList c(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException;
}
