// Stand-in for AppCompat's MenuBuilder.Callback as the decompiled code names it (onSetup and
// onModeChange are its menu mode change).
package tech.talvodor.core;

import android.view.MenuItem;

public interface MenuCallback {
    boolean onMenuItemSelected(ActionMenuLike menu, MenuItem item);

    void onSetup(ActionMenuLike menu);

    default void onModeChange(ActionMenuLike menu) {
        onSetup(menu);
    }
}
