// Stand-in for Play Core's holder of the app update component under its renamed name.
package tech.talvodor.core;

public final class UpdateComponentHolder {
    public static UpdateComponent instance;

    private UpdateComponentHolder() {
    }
}
