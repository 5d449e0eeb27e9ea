package tech.talvodor.core;

import android.view.MotionEvent;
import android.view.View;

import com.obvizo.base.ui.views.MyHorizontalScrollView;

/** Starts watching a tag slider for the end of its scroll when the finger lifts. */
public final class ScrollTouchListener implements View.OnTouchListener {
    public final MyHorizontalScrollView scrollView;

    public ScrollTouchListener(MyHorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            scrollView.startScrollerTask();
        }
        return false;
    }
}
