/*
 * The personal space builds a tab strip above a ViewPager in code and restores the chosen page
 * from saved state. restoreState reads the "page" and "is_main_fragment" keys that saveState
 * writes. onCreateView builds the adapter, which creates the page fragments by position.
 * moveToBookmarks and saveState use the pager only while the view exists.
 */
package tech.talvodor.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obvizo.base.data.interfaces.MyJAHost;
import com.obvizo.jandroid.R;

/**
 * The personal space: four pages under tabs, page 0 the selection from the reader's categories,
 * page 1 the bookmarks (category 3111702), page 2 the reading history (category 3111703), page 3
 * the notification history. The "page" argument picks the first page shown.
 */
public final class MyJaFragment extends BaseFragment implements MyJAHost {
    public int page;
    public boolean isMainFragment;
    public ViewPager viewPager;

    @Override
    public void restoreState(Bundle state) {
        // With no bundle, the first page is 0 and the fragment is not the main one.
        page = state != null ? state.getInt("page", 0) : 0;
        isMainFragment = state != null && state.getBoolean("is_main_fragment", false);
    }

    @Override
    public void saveState(Bundle outState) {
        // The live pager position wins. Once the view is gone, the last restored page is saved
        // instead.
        outState.putInt("page", viewPager != null ? viewPager.getCurrentItem() : page);
        outState.putBoolean("is_main_fragment", isMainFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(inflater.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        // Opened over the main screen's tab, which must not show through.
        view.setBackgroundResource(R.color.white);
        TabLayout tabs = new TabLayout(inflater.getContext());
        view.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewPager = new ViewPager(inflater.getContext());
        // FragmentPagerAdapter names its page fragments after the container's id, so the pager
        // needs one.
        viewPager.setId(R.id.fragment_container);
        view.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The order of these titles fixes the page count (4) and each page's position.
        final int[] titles = {R.string.my_ja_for_you, R.string.favourite_header, R.string.reading_history_header, R.string.my_ja_notifications_header};
        // Only the visible page is resumed. Other pages stay at most started.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new MyCategoriesFragment();
                }
                if (position == 3) {
                    return new NotificationHistoryFragment();
                }
                // Positions 1 and 2 share HpFragment and differ only in the category id argument:
                // 1 gets 3111702, 2 gets 3111703.
                Fragment child = new HpFragment();
                Bundle args = new Bundle();
                args.putLong("new_category_id", position == 1 ? 3111702L : 3111703L);
                child.setArguments(args);
                return child;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
        // Reads the tab titles from the adapter, so it must run after setAdapter.
        tabs.setupWithViewPager(viewPager);
        // A page outside 0 to 3 is clamped by ViewPager to the nearest valid page.
        viewPager.setCurrentItem(page);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so saveState and moveToBookmarks fall back safely while there is no view.
        viewPager = null;
    }

    @Override
    public void moveToBookmarks() {
        if (viewPager != null) {
            viewPager.setCurrentItem(1);
        }
    }
}
