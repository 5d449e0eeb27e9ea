// Stand-in for the Firebase Installations client (renamed internal). There is no installations
// service here: every request fails.
package tech.talvodor.core;

public class InstallationsClient implements InstallationsApi {
    public InstallationsTask<InstallationToken> fetchToken() {
        return new InstallationsTask<>();
    }

    public InstallationsTask<String> fetchId() {
        return new InstallationsTask<>();
    }
}
