/*
 * Looks up the android.graphics.Insets class, its four public edge fields and
 * Drawable.getOpticalInsets once, when the class loads. It then publishes them in static fields
 * along with an available flag that callers can test before using them.
 */
package tech.talvodor.core;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class InsetsReflection {
    public static Method opticalInsetsGetter = null;
    public static Field insetLeft = null;
    public static Field insetTop = null;
    public static Field insetRight = null;
    public static Field insetBottom = null;
    public static boolean available = false;

    static {
        Method gm = null;
        Field fl = null;
        Field ft = null;
        Field fr = null;
        Field fb = null;
        // Results go into locals first, so a lookup that fails partway leaves every static field
        // null and available false. Only the three lookup exceptions are caught; any other
        // exception escapes the static initializer.
        boolean ok = false;

        // Gate: every reflective lookup must resolve, otherwise all stay unset

        try {
            Class<?> insets = Class.forName("android.graphics.Insets");
            gm = Drawable.class.getMethod("getOpticalInsets");
            fl = insets.getField("left");
            ft = insets.getField("top");
            fr = insets.getField("right");
            fb = insets.getField("bottom");
            ok = true;
        } catch (NoSuchMethodException | ClassNotFoundException | NoSuchFieldException ignored) {
        }

        if (ok) {
            opticalInsetsGetter = gm;
            insetLeft = fl;
            insetTop = ft;
            insetRight = fr;
            insetBottom = fb;
            available = true;
        }
    }
}
