// Stand-in for Glide's ModelLoaderFactory (renamed internal); builds real Glide loaders.
package tech.talvodor.core;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public interface ModelLoaderFactory {
    ModelLoader<?, ?> build(MultiModelLoaderFactory multiFactory);
}
