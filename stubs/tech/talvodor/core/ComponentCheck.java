// Stand-in for an outlined throw helper (a name some callers use): throws the NullPointerException that Firebase throws for a missing component.
package tech.talvodor.core;

public final class ComponentCheck {

    private ComponentCheck() {
    }

    public static void fail(String message) {
        throw new NullPointerException(message);
    }
}
