// Stand-in for AppCompat's MenuPopupHelper (renamed): shows the overflow popup at its anchor.
package tech.talvodor.core;

import android.view.View;

public class PopupHelper {
    public View anchor;
    public boolean showing;

    public boolean tryShow() {
        if (showing) {
            return true;
        }
        if (anchor == null) {
            return false;
        }
        show(0, 0, false, false);
        return true;
    }

    public void show(int x, int y, boolean useOffsets, boolean showTitle) {
        showing = true;
    }
}
