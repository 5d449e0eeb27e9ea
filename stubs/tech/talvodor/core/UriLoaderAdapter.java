// Stand-in for Glide's UriLoader (renamed): loads a Uri through the given fetcher factory.
package tech.talvodor.core;

public final class UriLoaderAdapter implements LoaderHandle {
    public final FetcherFactory factory;

    public UriLoaderAdapter(FetcherFactory factory) {
        this.factory = factory;
    }
}
