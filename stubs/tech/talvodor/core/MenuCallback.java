// Stand-in for AppCompat's MenuBuilder.Callback (renamed).
package tech.talvodor.core;

import android.view.MenuItem;

public interface MenuCallback {
    void onSetup(ActionMenuLike menu);

    boolean onMenuItemSelected(ActionMenuLike menu, MenuItem item);
}
