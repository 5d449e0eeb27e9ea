// Stand-in for Glide's DataFetcher of a local Uri (renamed).
package tech.talvodor.core;

public interface UriFetcher {
}
