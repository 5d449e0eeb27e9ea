// Stand-in for ViewPager2's FragmentStateAdapter with its hidden fragment map, manager and dispatcher in view;
// the paging work is the real androidx adapter's.
package tech.talvodor.core;

import androidx.collection.LongSparseArray;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

public abstract class FragmentStateAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    public final FragmentManager fragmentManager;
    public final LongSparseArray<Fragment> fragments = new LongSparseArray<>();
    public final FragmentEventDispatcher fragmentEventDispatcher = new FragmentEventDispatcher();

    public FragmentStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        this.fragmentManager = fragmentManager;
    }
}
