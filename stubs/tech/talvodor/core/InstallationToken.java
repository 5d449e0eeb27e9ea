// Stand-in for Firebase Installations' token result (renamed internal).
package tech.talvodor.core;

public class InstallationToken {
    public final String token;

    public InstallationToken(String token) {
        this.token = token;
    }
}
