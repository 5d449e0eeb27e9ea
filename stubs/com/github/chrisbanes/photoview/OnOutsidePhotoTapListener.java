// Stand-in for PhotoView's com.github.chrisbanes.photoview.OnOutsidePhotoTapListener (not served
// on Maven Central).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
