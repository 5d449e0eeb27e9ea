// Stand-in for AppCompat Toolbar's menu handling as the decompiled code reads it (G: the menu host
// helper, I: the item click listener).
package tech.talvodor.core;

import android.view.MenuItem;

public class ToolbarState {
    public MenuHost G;
    public ToolbarItemListener I;

    public interface MenuHost {
        boolean a(MenuItem item);
    }
}
