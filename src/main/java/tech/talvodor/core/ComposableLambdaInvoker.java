/*
 * Adapts a composable lambda to a two-argument function. invoke casts its first argument to the
 * Composer and renders the content inside ContentContainer.Container for kind 0, or
 * DragHandleComposables.DragHandle for any other kind, returning UnitValue.INSTANCE.
 */
package tech.talvodor.core;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableLambdaInvoker implements Function2 {
    public final byte kind;
    public final ComposableLambdaImpl content;

    public ComposableLambdaInvoker(ComposableLambdaImpl content, int changed, byte kind) {
        this.kind = kind;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        byte kind = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        ComposableLambdaImpl content = this.content;
        Composer composer = (Composer) composerArg;
        // Each branch builds its changed flags from its own fixed constant through
        // updateChangedFlags.
        switch (kind) {
            case 0:
                ContentContainer.Container(content, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return unit;
            default:
                DragHandleComposables.DragHandle(content, composer, RecomposeScopeImplKt.updateChangedFlags(55));
                return unit;
        }
    }
}
