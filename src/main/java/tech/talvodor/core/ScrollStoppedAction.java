package tech.talvodor.core;

import android.view.View;
import android.view.ViewGroup;

import com.obvizo.base.ui.views.MyHorizontalScrollView;

import java.util.List;

/**
 * Hears a tags row come to rest after a scroll; the kind says which row. 7: the home tags slider,
 * which has nothing to update when it stops.
 */
public final class ScrollStoppedAction implements MyHorizontalScrollView.OnScrollStoppedListener {
    public final View view;
    public final ViewGroup tagsLayout;
    public final List tags;
    public final byte kind;

    public ScrollStoppedAction(View view, ViewGroup tagsLayout, List tags, byte kind) {
        this.view = view;
        this.tagsLayout = tagsLayout;
        this.tags = tags;
        this.kind = kind;
    }

    @Override
    public final void onScrollStopped() {
    }
}
