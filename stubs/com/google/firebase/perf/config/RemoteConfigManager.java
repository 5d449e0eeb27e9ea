// Stand-in for Firebase Performance's RemoteConfigManager, with the two result handlers the app
// calls by their shortened names (b: fetch succeeded, a: fetch failed). There is no remote
// config, so nothing changes either way.
package com.google.firebase.perf.config;

public final class RemoteConfigManager {
    public static void a(RemoteConfigManager manager, Exception e) {
    }

    public static void b(RemoteConfigManager manager, Boolean activated) {
    }
}
