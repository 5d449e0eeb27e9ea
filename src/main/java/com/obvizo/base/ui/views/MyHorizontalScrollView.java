/*
 * Detects that horizontal scrolling has stopped by polling: startScrollerTask records getScrollX
 * and posts scrollerTask, which compares the position every 100 ms and re-posts itself while it
 * changes. When two readings match, the listener is called once and polling ends until the next
 * start.
 */
package com.obvizo.base.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** A horizontal scroll view that tells a listener when a scroll the user started has come to rest. */
public class MyHorizontalScrollView extends HorizontalScrollView {
    private static final long CHECK_DELAY_MS = 100L;

    public interface OnScrollStoppedListener {
        void onScrollStopped();
    }

    private OnScrollStoppedListener onScrollStoppedListener;
    private int lastScrollX;
    private final Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            // Readings of 40 then 120 post another check; 120 then 120 count as stopped.
            if (lastScrollX == getScrollX()) {
                if (onScrollStoppedListener != null) {
                    onScrollStoppedListener.onScrollStopped();
                }
            } else {
                lastScrollX = getScrollX();
                postDelayed(scrollerTask, CHECK_DELAY_MS);
            }
        }
    };

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollStoppedListener(OnScrollStoppedListener listener) {
        this.onScrollStoppedListener = listener;
    }

    // Watches the scroll position until it stops changing.
    public void startScrollerTask() {
        lastScrollX = getScrollX();
        // Dropping a pending check first keeps a single chain running, so repeated starts do not
        // call the listener twice.
        removeCallbacks(scrollerTask);
        postDelayed(scrollerTask, CHECK_DELAY_MS);
    }
}
