/*
 * Static helpers that read and set the ambient and spot shadow colors of a RenderNode, each
 * forwarding straight to the matching RenderNode method with colors as ARGB ints.
 */
package tech.talvodor.core;

import android.view.RenderNode;

public abstract class RenderNodeShadowColors {

    public static int getAmbientShadowColor(RenderNode node) {
        return node.getAmbientShadowColor();
    }

    public static int getSpotShadowColor(RenderNode node) {
        return node.getSpotShadowColor();
    }

    public static void setAmbientShadowColor(RenderNode node, int color) {
        node.setAmbientShadowColor(color);
    }

    public static void setSpotShadowColor(RenderNode node, int color) {
        node.setSpotShadowColor(color);
    }
}
