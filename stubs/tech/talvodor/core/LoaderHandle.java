// Stand-in for Glide's ModelLoader (renamed), as the loader factories return it.
package tech.talvodor.core;

public interface LoaderHandle {
}
