package tech.talvodor.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.obvizo.jandroid.R;

/**
 * The user's space: three tabs, page 0 the chosen sections, 1 the favourites (category 3111702)
 * and 2 the reading history (3111703). Shown as a bottom bar tab when is_main_fragment is set,
 * over the tabs otherwise, with a close button.
 */
public final class MyJaFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {
    public int page;
    public boolean isMainFragment = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_ja, container, false);
        View close = view.findViewById(R.id.close);
        close.setVisibility(isMainFragment ? View.GONE : View.VISIBLE);
        close.setOnClickListener(v -> requireActivity().onBackPressed());
        TabLayout tabs = view.findViewById(R.id.my_ja_tabs);
        tabs.addTab(tabs.newTab().setText(R.string.my_ja_for_you), false);
        tabs.addTab(tabs.newTab().setText(R.string.favourite_header), false);
        tabs.addTab(tabs.newTab().setText(R.string.reading_history_header), false);
        tabs.addOnTabSelectedListener(this);
        TabLayout.Tab tab = tabs.getTabAt(Math.max(0, Math.min(page, 2)));
        if (tab != null) {
            tab.select();
        }
        return view;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        page = tab.getPosition();
        Fragment fragment;
        if (page == 0) {
            fragment = new MyCategoriesFragment();
        } else {
            fragment = new HpFragment();
            Bundle args = new Bundle();
            args.putLong("new_category_id", page == 1 ? 3111702L : 3111703L);
            fragment.setArguments(args);
        }
        getChildFragmentManager().beginTransaction().replace(R.id.my_ja_container, fragment).commit();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void restoreState(Bundle bundle) {
        page = bundle != null ? bundle.getInt("page", 0) : 0;
        isMainFragment = bundle == null || bundle.getBoolean("is_main_fragment", true);
    }

    @Override
    public void saveState(Bundle outState) {
        outState.putInt("page", page);
        outState.putBoolean("is_main_fragment", isMainFragment);
    }
}
