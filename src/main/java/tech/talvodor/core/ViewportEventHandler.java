/*
 * Handles viewport changes by mode. Mode 0 reports visibility to the host as an
 * onAdVisibilityChanged event whose isVisible entry is "1" or "0". Every other mode scrolls the
 * host's scroll helper to the visible rect's left and top.
 */
package tech.talvodor.core;

import android.graphics.Rect;

import java.util.HashMap;

public final class ViewportEventHandler implements ViewportListener {
    public final byte mode;
    public final ViewportHost host;

    public ViewportEventHandler(ViewportHost host, byte mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onViewportChanged(ViewportEvent viewportEvent) {
        switch (mode) {
            case 0:
                // A new map is built for each event, holding just the isVisible entry.
                final HashMap<String, String> map = new HashMap<>();
                map.put("isVisible", viewportEvent.isVisible ? "1" : "0");
                host.dispatch("onAdVisibilityChanged", map);
                break;
            // Case 1 and the default branch do the same thing, so every nonzero mode, negative
            // bytes included, scrolls.
            case 1:
                final Rect vr = viewportEvent.visibleRect;
                host.getScrollHelper().scrollTo(vr.left, vr.top);
                break;
            default:
                final Rect visibleRect = viewportEvent.visibleRect;
                host.getScrollHelper().scrollTo(visibleRect.left, visibleRect.top);
                break;
        }
    }
}
