/*
 * Holds the package-qualified C2D_MESSAGE permission name as a string constant.
 */
package com.obvizo.jandroid;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.obvizo.jandroid.permission.C2D_MESSAGE";
    }
}
