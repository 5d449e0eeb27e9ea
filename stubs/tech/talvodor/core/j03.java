// Stand-in for Picasso's Request (renamed): c is the image uri.
package tech.talvodor.core;

import android.net.Uri;

public final class j03 {
    public final Uri c;

    public j03(Uri uri) {
        this.c = uri;
    }
}
