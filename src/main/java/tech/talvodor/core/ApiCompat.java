/*
 * Holds shared static state: a flag for API level 27 or newer, plus a reflection flag and a cached
 * Method.
 */
package tech.talvodor.core;

import android.os.Build;

import java.lang.reflect.Method;

public abstract class ApiCompat {

    public static final boolean isApi27OrHigher = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1);

    public static boolean reflectionAvailable;

    public static Method cachedMethod;
}
