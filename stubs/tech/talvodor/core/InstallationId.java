// Stand-in for Firebase Installations' id and token pair (renamed internal).
package tech.talvodor.core;

public class InstallationId {
    public final String id;
    public final String authToken;

    public InstallationId(String id, String authToken) {
        this.id = id;
        this.authToken = authToken;
    }
}
