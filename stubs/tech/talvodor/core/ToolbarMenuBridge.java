// Stand-in for AppCompat's toolbar action bar menu bridge: the window callback it forwards items to.
package tech.talvodor.core;

import android.view.Window;

public class ToolbarMenuBridge {
    public Window.Callback callback;
}
