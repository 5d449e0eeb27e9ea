// Stand-in for an outlined throw helper (renamed): throws the NoSuchElementException that Kotlin's
// array iterator throws when it runs past the end.
package tech.talvodor.core;

import java.util.NoSuchElementException;

public final class m17 {

    private m17() {
    }

    public static void l(String message) {
        throw new NoSuchElementException(message);
    }
}
