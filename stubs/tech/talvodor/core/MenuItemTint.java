// Stand-in for androidx.core.view.MenuItemCompat's API 26 helper (renamed): sets the item's icon
// tint mode on the platform menu item.
package tech.talvodor.core;

import android.graphics.PorterDuff;
import android.view.MenuItem;

public final class MenuItemTint {

    private MenuItemTint() {
    }

    public static void setIconTintMode(MenuItem item, PorterDuff.Mode mode) {
        item.setIconTintMode(mode);
    }
}
