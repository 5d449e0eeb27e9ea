/*
 * Caches one BroadcastHelper built from text resolved against layout constraints, using fixed
 * defaults (unlimited lines, soft wrap, ellipsis, empty span list). updateLayout rebuilds it only
 * when there is none yet, when the constraints object differs from the last one, or when the
 * cached helper reports isDirty.
 */
package tech.talvodor.core;

import java.util.List;

public final class LayoutHolder {

    public Constraints lastConstraints;
    public BroadcastHelper cachedLayout;
    public final List spans;
    public final FilterInput context;
    public final boolean softWrap;
    public final boolean includeFontPadding;
    public final boolean ellipsize;
    public final ComposeShape textSource;
    public final int maxLines;
    public final Density density;
    public final FontFamilyResolver fontFamilyResolver;

    public LayoutHolder(FilterInput context, ComposeShape textSource, boolean includeFontPadding, Density density, FontFamilyResolver fontFamilyResolver) {
        this.context = context;
        this.textSource = textSource;
        maxLines = Integer.MAX_VALUE;
        softWrap = true;
        this.includeFontPadding = includeFontPadding;
        this.ellipsize = true;
        this.density = density;
        this.fontFamilyResolver = fontFamilyResolver;
        this.spans = Defaults3.EMPTY_LIST;
    }

    public final void updateLayout(Constraints constraints) {
        BroadcastHelper layoutManager = cachedLayout;
        // Constraints are compared by reference with !=, so an equal but distinct Constraints
        // instance still forces a rebuild and a new resolve of the text.
        if (layoutManager == null || constraints != lastConstraints || layoutManager.isDirty()) {
            lastConstraints = constraints;
            ComposeShape resolvedText2 = ModuleLoader.resolve(textSource, constraints);
            layoutManager = new BroadcastHelper(context, resolvedText2, spans, density, fontFamilyResolver);
        }
        // Assigned on every call, so the cache holds either the rebuilt helper or the unchanged
        // old one.
        cachedLayout = layoutManager;
    }

}
