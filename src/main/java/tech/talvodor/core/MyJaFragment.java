package tech.talvodor.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.obvizo.base.data.interfaces.MyJAHost;
import com.obvizo.jandroid.R;

/**
 * The personal space: three tabs, page 0 the selection from the reader's categories, page 1 the
 * bookmarks (category 3111702), page 2 the reading history (category 3111703). The "page" argument
 * picks the first tab shown; each tab's screen is a child fragment.
 */
public final class MyJaFragment extends BaseFragment implements MyJAHost {
    public int page;
    public boolean isMainFragment;
    public TabLayout tabs;

    @Override
    public void restoreState(Bundle state) {
        page = state != null ? state.getInt("page", 0) : 0;
        isMainFragment = state != null && state.getBoolean("is_main_fragment", false);
    }

    @Override
    public void saveState(Bundle outState) {
        outState.putInt("page", page);
        outState.putBoolean("is_main_fragment", isMainFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = new LinearLayout(inflater.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        tabs = new TabLayout(inflater.getContext());
        view.addView(tabs, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout pageContainer = new FrameLayout(inflater.getContext());
        pageContainer.setId(R.id.fragment_container);
        view.addView(pageContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tabs.addTab(tabs.newTab().setText(R.string.my_ja_for_you), false);
        tabs.addTab(tabs.newTab().setText(R.string.favourite_header), false);
        tabs.addTab(tabs.newTab().setText(R.string.reading_history_header), false);
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TabLayout.Tab tab = tabs.getTabAt(page);
        if (tab != null) {
            tab.select();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tabs = null;
    }

    public void showPage(int newPage) {
        page = newPage;
        Fragment child;
        if (newPage == 0) {
            child = new MyCategoriesFragment();
        } else {
            child = new HpFragment();
            Bundle args = new Bundle();
            args.putLong("new_category_id", newPage == 1 ? 3111702L : 3111703L);
            child.setArguments(args);
        }
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, child).commit();
    }

    @Override
    public void moveToBookmarks() {
        if (tabs != null && tabs.getTabAt(1) != null) {
            tabs.getTabAt(1).select();
        }
    }
}
