// Stand-in for Play services' AppSetIdInfo under its renamed name: the app set id and its scope.
package tech.talvodor.core;

public final class AppSetIdResult {
    public final String id;
    public final int scope;

    public AppSetIdResult(String id, int scope) {
        this.id = id;
        this.scope = scope;
    }
}
