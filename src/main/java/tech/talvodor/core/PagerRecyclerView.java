/*
 * RecyclerView bound to a ViewPager2 that uses the pager's fields for touch and accessibility.
 * Touch interception and handling pass to RecyclerView only while the boolean pager.r is true.
 * Accessibility events report pager.d as both their from and to index, take pager.t.e as their
 * source, and carry a classic ViewPager class name.
 */
package tech.talvodor.core;

import android.content.Context;
import android.view.MotionEvent;
import android.view.accessibility.AccessibilityEvent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerRecyclerView extends RecyclerView {
    public final ViewPager2 pager;

    public PagerRecyclerView(ViewPager2 pager, Context context) {
        super(context);
        this.pager = pager;
    }

    @Override
    public CharSequence getAccessibilityClassName() {
        // getClass on pager.t throws NullPointerException if it is null, before the class name is
        // returned.
        pager.t.getClass();
        return super.getAccessibilityClassName();
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // The same value is used for from and to, so each event covers exactly one position.
        final int position = pager.d;
        event.setFromIndex(position);
        event.setToIndex(position);
        event.setSource((ViewPager2) pager.t.e);
        // Screen readers treat the list as a classic ViewPager
        event.setClassName("androidx.viewpager.widget.ViewPager");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When pager.r is false this returns false without calling super, so the list neither
        // intercepts nor consumes touches.
        return pager.r && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pager.r && super.onTouchEvent(ev);
    }
}
