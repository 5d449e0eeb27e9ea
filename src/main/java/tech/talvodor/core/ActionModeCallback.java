/*
 * Callback contract for an action mode, covering creation with a real menu, preparation with a
 * menu-like object, item clicks and teardown, each with the mode wrapper.
 */
package tech.talvodor.core;

import android.view.Menu;
import android.view.MenuItem;

public interface ActionModeCallback {
    boolean onCreateActionMode(ActionModeWrapper mode, Menu menu);

    boolean onPrepareActionMode(ActionModeWrapper mode, ActionMenuLike menu);

    boolean onActionItemClicked(ActionModeWrapper mode, MenuItem item);

    void onDestroyActionMode(ActionModeWrapper mode);
}
