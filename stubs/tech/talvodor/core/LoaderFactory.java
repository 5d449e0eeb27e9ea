// Stand-in for Glide's ModelLoaderFactory (renamed): builds a model loader from the multi-model factory.
package tech.talvodor.core;

public interface LoaderFactory {
    LoaderHandle createAdapter(RequestFactory factory);
}
