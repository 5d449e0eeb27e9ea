// Stand-in for Glide's URL stream loader (renamed internal); hands on to Glide's UrlLoader.
package tech.talvodor.core;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.stream.UrlLoader;
import java.io.InputStream;

public class UrlInputStreamLoader extends UrlLoader {
    public UrlInputStreamLoader(ModelLoader<GlideUrl, InputStream> glideUrlLoader) {
        super(glideUrlLoader);
    }
}
