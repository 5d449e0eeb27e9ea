// Stand-in for FirebaseRemoteConfigSettings and its builder (renamed): fetch timeout and minimum
// fetch interval, in seconds.
package tech.talvodor.core;

public final class FetchSettings {
    public long fetchTimeout = 60L;
    public long minimumFetchInterval = 43200L;
}
