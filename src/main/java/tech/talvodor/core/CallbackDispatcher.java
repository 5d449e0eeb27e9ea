/*
 * Adapts ViewPager2 page-change events to one of three targets chosen by kind. Kind 0 holds an
 * ArrayList of callbacks and replays every event to each one in list order. Kind 1 refreshes a
 * DiaporamaActivity's header and legend when a page is selected. Kind 2 calls
 * commitSelected(false) on a SampleQueue when a page is selected or the scroll state changes.
 * Events a kind does not handle are ignored, so kinds 1 and 2 never react to onPageScrolled.
 */
package tech.talvodor.core;

import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback;

import com.obvizo.article.ui.activities.DiaporamaActivity;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public final class CallbackDispatcher extends OnPageChangeCallback {
    // Selects the behaviour: 0 fans out to a callback list, 1 and 2 forward to the target
    public final byte kind;
    public final Object target;

    /**
     * Builds a fan-out dispatcher with an empty list of capacity 3; callbacks reach that list only
     * through the public target field.
     */
    public CallbackDispatcher() {
        this.kind = 0;
        this.target = new ArrayList(3);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (this.kind) {
            case 0:
                try {
                    ArrayList callbacks = (ArrayList) this.target;
                    // The size is read once before the loop, and each callback is then fetched by
                    // index up to that count.
                    int size = callbacks.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        ((OnPageChangeCallback) callbacks.get(i2)).onPageScrollStateChanged(state);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    // A ConcurrentModificationException during dispatch is reported to FailureLog
                    // and swallowed, so callbacks later in the list miss this event.
                    FailureLog.report("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                    return;
                }
            case 1:
            // Kind 1 only reacts to page selection, so scroll-state changes are ignored for it and
            // for any kind other than 0 and 2.
            default:
                return;
            case 2:
                ((SampleQueue) this.target).commitSelected(false);
                return;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (this.kind) {
            case 0:
                try {
                    ArrayList callbacks = (ArrayList) this.target;
                    int size = callbacks.size();
                    for (int i3 = 0; i3 < size; i3++) {
                        ((OnPageChangeCallback) callbacks.get(i3)).onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    FailureLog.report("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.kind) {
            case 0:
                try {
                    ArrayList callbacks = (ArrayList) this.target;
                    int size = callbacks.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        ((OnPageChangeCallback) callbacks.get(i2)).onPageSelected(position);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    FailureLog.report("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                    return;
                }
            case 1: {
                DiaporamaActivity activity = (DiaporamaActivity) this.target;
                activity.updateHeaderAndLegend();
                return;
            }
            // Any kind other than 0 or 1 lands here and casts target to SampleQueue, unlike
            // onPageScrollStateChanged, which acts only for kind 2.
            default:
                ((SampleQueue) this.target).commitSelected(false);
                return;
        }
    }

    /**
     * kind must match the type of target: 0 needs an ArrayList of PageChangeCallback, 1 a
     * DiaporamaActivity, and 2 a SampleQueue. Otherwise the cast fails on the first event that
     * uses it.
     */
    public CallbackDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }
}
