/*
 * Collapses every adapter change notification into onChanged and reacts to it according to type. A
 * type of 0 treats target as a ViewPager2 and updates two of its fields. Any other type treats
 * target as a RefreshTarget and calls refresh on it.
 */
package tech.talvodor.core;

import androidx.viewpager2.widget.ViewPager2;

public final class AdapterChangeObserver extends AdapterObserverBase {
    /**
     * Picks the branch in onChanged: 0 casts target to ViewPager2, and every other value casts it
     * to RefreshTarget.
     */
    public final byte type;
    /**
     * Must match type, or onChanged throws ClassCastException when it casts.
     */
    public final Object target;

    public AdapterChangeObserver(Object t, byte tp) {
        super();
        type = tp;
        target = t;
    }

    @Override
    public final void onChanged() {
        Object temp;
        temp = type;
        switch ((byte) temp) {
            case 0: {
                ViewPager2 v = (ViewPager2) target;
                v.e = true;
                v.l.m = true;
                break;
            }
            default: {
                temp = target;
                ((RefreshTarget) temp).refresh();
                break;
            }
        }
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        onChanged();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount,
                                         Object payload) {
        onChanged();
    }
}
