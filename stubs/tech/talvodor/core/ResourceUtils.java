// Stands in for AndroidX's renamed ResourcesCompat float lookup: hands on to the real library.
package tech.talvodor.core;

import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static float getFloat(Resources resources, int id) {
        return ResourcesCompat.getFloat(resources, id);
    }
}
