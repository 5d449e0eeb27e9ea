// Stand-in for AppCompat's ActivityRecreator (renamed): the platform's hidden performStopActivity methods, found by reflection.
package tech.talvodor.core;

import android.os.IBinder;

import java.lang.reflect.Method;

public final class RecreatorMethods {
    public static final Method stopWithReason = find(boolean.class, String.class);
    public static final Method stop = find(boolean.class);

    private RecreatorMethods() {
    }

    private static Method find(Class<?>... rest) {
        try {
            Class<?> thread = Class.forName("android.app.ActivityThread");
            Class<?>[] types = new Class<?>[rest.length + 1];
            types[0] = IBinder.class;
            System.arraycopy(rest, 0, types, 1, rest.length);
            Method method = thread.getDeclaredMethod("performStopActivity", types);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }
}
