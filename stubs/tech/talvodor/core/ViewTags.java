// Stand-in for AndroidX core's internal per-view map (ViewCompat's static WeakHashMap) as the decompiled code names it.
package tech.talvodor.core;

import java.util.WeakHashMap;

public final class ViewTags {
    public static final WeakHashMap map = new WeakHashMap();
}
