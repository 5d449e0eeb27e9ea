// Stand-in for Glide's string-to-file-descriptor loader (renamed internal); hands on to Glide's StringLoader.
package tech.talvodor.core;

import android.net.Uri;
import android.os.ParcelFileDescriptor;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.StringLoader;

public class FileDescriptorModelLoader extends StringLoader<ParcelFileDescriptor> {
    public FileDescriptorModelLoader(ModelLoader<Uri, ParcelFileDescriptor> uriLoader, byte kind) {
        super(uriLoader);
    }
}
