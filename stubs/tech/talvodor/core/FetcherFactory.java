// Stand-in for Glide's UriLoader.LocalUriFetcherFactory (renamed): makes the fetcher for a content Uri.
package tech.talvodor.core;

import android.net.Uri;

public interface FetcherFactory {
    UriFetcher openInputStream(Uri uri);
}
