/*
 * Pairs a platform media route with its id; the listener field stays null until something assigns
 * it.
 */
package tech.talvodor.core;

import android.media.MediaRouter;

public final class MediaRouteEntry {
    public MediaRouteEntry(MediaRouter.RouteInfo routeInfo, String routeId) {
        this.routeInfo = routeInfo;
        this.routeId = routeId;
    }

    public final MediaRouter.RouteInfo routeInfo;
    public final String routeId;
    public RouteListener listener;
}
