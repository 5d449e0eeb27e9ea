// Stand-in for the Kotlin standard library's renamed arrayListOf helper; hands on to java.util.
package tech.talvodor.core;

import java.util.ArrayList;
import java.util.Arrays;

public final class dr0 {
    private dr0() {
    }

    public static <T> ArrayList<T> e(T[] items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
