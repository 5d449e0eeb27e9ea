// Stand-in for an outlined throw helper (renamed): throws the NullPointerException that Firebase throws for a missing component.
package tech.talvodor.core;

public final class od8 {

    private od8() {
    }

    public static void t(String message) {
        throw new NullPointerException(message);
    }
}
