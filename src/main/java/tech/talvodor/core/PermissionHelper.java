package tech.talvodor.core;

import android.app.Activity;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

/**
 * Asks for a runtime permission with the request code 12810, which the screens' permission
 * results check.
 */
public final class PermissionHelper {
    public static final int REQUEST_CODE = 12810;

    private PermissionHelper() {
    }

    public static void request(Activity activity, String permission) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, REQUEST_CODE);
    }

    public static void request(Fragment fragment, String permission) {
        fragment.requestPermissions(new String[]{permission}, REQUEST_CODE);
    }
}
