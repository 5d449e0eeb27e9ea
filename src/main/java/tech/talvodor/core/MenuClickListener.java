package tech.talvodor.core;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * A tap on a menu entry of the drawer (kind 0 a section without children, 1 a child entry): the
 * tap is logged with the entry's label and its link opens through the activity's deep links.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final DrawerFragment fragment;
    public final MenuItem item;
    public final byte kind;

    public MenuClickListener(DrawerFragment fragment, MenuItem item, byte kind) {
        this.fragment = fragment;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        DrawerFragment.logMenuItemTap(item.getLabel());
        FragmentActivity activity = fragment.getActivity();
        if (activity instanceof LinkNavigationHost && item.getUrl() != null && item.getUrl().length() > 0) {
            ((LinkNavigationHost) activity).openDeepLink(item.getUrl(), true);
        }
    }
}
