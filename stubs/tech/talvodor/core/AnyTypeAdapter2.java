// Stand-in for a Picasso Target (renamed) that completes a future with the loaded bitmap or the failure.
package tech.talvodor.core;

import android.graphics.Bitmap;

public final class AnyTypeAdapter2 {
    public final s67 future;

    public AnyTypeAdapter2(s67 future) {
        this.future = future;
    }

    public void onLoaded(Bitmap bitmap) {
        future.l(bitmap);
    }

    public void onFailed(Exception error) {
        future.m(error);
    }
}
