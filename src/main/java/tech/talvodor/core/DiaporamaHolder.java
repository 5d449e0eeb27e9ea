package tech.talvodor.core;

import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.obvizo.article.ui.activities.DiaporamaActivity;

public final class DiaporamaHolder implements OnPhotoTapListener, OnOutsidePhotoTapListener {
    public final DiaporamaActivity activity;

    public DiaporamaHolder(DiaporamaActivity diaporamaActivity) {
        activity = diaporamaActivity;
    }

    /** A tap on the photo shows or hides the header and legend bars. */
    @Override
    public final void onPhotoTap(ImageView view, float x, float y) {
        activity.toggleBars();
    }

    /** A tap beside the photo does the same. */
    @Override
    public final void onOutsidePhotoTap(ImageView imageView) {
        activity.toggleBars();
    }
}
