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
     * Kind 0 owns a list of PageChangeCallback, starting empty with capacity 3.
     */
    public CallbackDispatcher() {
        this.kind = 0;
        this.target = new ArrayList(3);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        switch (this.kind) {
            case 0:
                try {
                    ArrayList arrayList = (ArrayList) this.target;
                    int size = arrayList.size();
                    // A ConcurrentModificationException during dispatch is reported, and the
                    // remaining callbacks for that event are skipped.
                    for (int i2 = 0; i2 < size; i2++) {
                        ((OnPageChangeCallback) arrayList.get(i2)).onPageScrollStateChanged(i);
                    }
                    return;
                } catch (ConcurrentModificationException e) {
                    FailureLog.report("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                    return;
                }
            case 1:
            default:
                return;
            // Kind 2 commits on every scroll-state change as well as on selection.
            case 2:
                ((SampleQueue) this.target).commitSelected(false);
                return;
        }
    }

    /**
     * Only kind 0 reacts to scroll offsets; the other kinds ignore them.
     */
    @Override
    public void onPageScrolled(int i, float f, int i2) {
        switch (this.kind) {
            case 0:
                try {
                    ArrayList arrayList = (ArrayList) this.target;
                    int size = arrayList.size();
                    for (int i3 = 0; i3 < size; i3++) {
                        ((OnPageChangeCallback) arrayList.get(i3)).onPageScrolled(i, f, i2);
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
    public final void onPageSelected(int i) {
        switch (this.kind) {
            case 0:
                try {
                    ArrayList arrayList = (ArrayList) this.target;
                    int size = arrayList.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        ((OnPageChangeCallback) arrayList.get(i2)).onPageSelected(i);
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
            // Every kind other than 0 and 1 takes this branch, which casts target to SampleQueue.
            default:
                ((SampleQueue) this.target).commitSelected(false);
                return;
        }
    }

    /**
     * b must match the type of obj: 0 needs an ArrayList of PageChangeCallback, 1 a
     * DiaporamaActivity, and 2 a SampleQueue. Otherwise the cast fails on the first event that
     * uses it.
     */
    public CallbackDispatcher(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }
}
