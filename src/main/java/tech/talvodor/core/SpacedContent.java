/*
 * Wraps fixed top and bottom spacing and a composable lambda as a two-argument function; invoke
 * casts the first argument to a Composer and renders through SpacedContentKt.render, passing flags
 * derived from the constant 0x1b7 and returning the shared unit value.
 */
package tech.talvodor.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class SpacedContent implements BinaryFunction {
    public final ComposableLambdaImpl $content;
    public final float $bottomSpacing;
    public final float $topSpacing;

    public SpacedContent(float topSpacing, float bottomSpacing, ComposableLambdaImpl content, int i) {
        $topSpacing = topSpacing;
        $bottomSpacing = bottomSpacing;
        $content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(0x1b7);
        SpacedContentKt.render($topSpacing, $bottomSpacing, $content, composer, flags);
        return UnitValue.instance;
    }
}
