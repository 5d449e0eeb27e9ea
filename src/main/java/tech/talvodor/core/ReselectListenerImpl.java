package tech.talvodor.core;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The bottom bar's reselect listener (kind 20). It holds nothing but its kind, so reselecting the
 * shown tab does nothing.
 */
public final class ReselectListenerImpl implements BottomNavigationView.OnNavigationItemReselectedListener {
    public final int kind;

    public ReselectListenerImpl(int kind) {
        this.kind = kind;
    }

    @Override
    public void onNavigationItemReselected(MenuItem item) {
    }
}
