package tech.talvodor.core;

import android.view.MenuItem;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obvizo.jandroid.R;
import com.obvizo.jandroid.ui.activities.MainActivity;

/**
 * The main screen's listener: a bottom bar tab selection shows that tab's fragment (the menu item
 * id is the tab position), and the onboarding layout it is set on keeps clear of the system bars.
 */
public final class MainActivityListener implements BottomNavigationView.OnNavigationItemSelectedListener, OnApplyWindowInsetsListener {
    public final MainActivity activity;

    public MainActivityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Fragment fragment = activity.createTabFragment(item.getItemId());
        if (fragment != null) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_container, fragment, null);
            transaction.commitAllowingStateLoss();
        }
        return true;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        v.setPadding(0, 0, 0, bars.bottom);
        return insets;
    }
}
