// Stand-in for Glide's StreamLocalUriFetcher (renamed): reads a content Uri through the content resolver.
package tech.talvodor.core;

import android.content.ContentResolver;
import android.net.Uri;

public final class ContentFetcher implements UriFetcher {
    public final ContentResolver resolver;
    public final Uri uri;
    public final byte kind;

    public ContentFetcher(ContentResolver resolver, Uri uri, byte kind) {
        this.resolver = resolver;
        this.uri = uri;
        this.kind = kind;
    }
}
