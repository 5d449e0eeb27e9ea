/*
 * Renders a content block into its bound ContentHostView. It builds a MeasuredBlock from the
 * view's display density, its font scale and the given packed size, then hands it to the shared
 * ViewContentRenderer.
 */
package tech.talvodor.core;

import android.content.res.Resources;
import android.view.View;

public final class ViewBuilderFunction extends FunctionReferenceAdapter implements BlockRendererFn {
    @Override
    public final Object invoke(Object extra, Object size, Object content) {
        // Rendering happens only when the first argument is null; any other value goes to
        // ErrorUtils.raise(), and null is returned.
        if (extra == null) {
            long packedSize = ((Dimension) size).packedValue;
            ContentBlock contentBlock = (ContentBlock) content;
            View receiver = (ContentHostView) this.receiver;
            Resources resources = receiver.getContext().getResources();
            float density = resources.getDisplayMetrics().density;
            float fontScale = resources.getConfiguration().fontScale;
            ScreenDensity screenDensity = new ScreenDensity(density, fontScale);
            MeasuredBlock block = new MeasuredBlock(screenDensity, packedSize, contentBlock);
            return ViewContentRenderer.instance.render(receiver, null, block);
        }
        ErrorUtils.raise();
        return null;
    }

    public ViewBuilderFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
