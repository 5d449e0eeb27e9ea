/*
 * Packs the arguments of one of five composable calls into a single object so it can be invoked
 * later with a Composer. Each constructor stores a fixed tag (0 to 4) and spreads its arguments
 * over the shared first, second, third, fourth, impl, flag and modifiers fields. invoke switches
 * on that tag, casts the fields back in the same slot order and forwards them together with the
 * composer. A constructor and its switch branch must keep the same slot layout, or the casts fail
 * with ClassCastException.
 */
package tech.talvodor.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import tech.talvodor.core.a13;
import tech.talvodor.core.eh1;

public final class ComposeInvoker implements a13 {
    /**
     * Selects which render call invoke makes, and only the constructors set it.
     */
    public final byte tag;
    public final Object impl;
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final Object third;
    public final Object fourth;
    /**
     * Changed-flags passed on to the render call after bit 0 is set.
     */
    public final int modifiers;

    /**
     * Tag 0 calls Checks.render, with the content lambda kept in impl.
     */
    public ComposeInvoker(ContentState contentState, Fetchable fetchable, eh1 coroutineScope, boolean z, MutableState mutableState, ComposableLambdaImpl composableLambdaImpl, int i) {
        this.tag = 0;
        this.first = contentState;
        this.second = fetchable;
        this.third = coroutineScope;
        this.flag = z;
        this.fourth = mutableState;
        this.impl = composableLambdaImpl;
        this.modifiers = i;
    }

    /**
     * Tag 1 calls AppUtils.renderToggleContent, with the second ToggleSlot kept in impl.
     */
    public ComposeInvoker(boolean z, ToggleState toggleState, ComposeModifier composeModifier, ToggleStyle toggleStyle, ToggleSlot toggleSlot, ToggleSlot toggleSlot2, int i) {
        this.tag = 1;
        this.flag = z;
        this.first = toggleState;
        this.second = composeModifier;
        this.third = toggleStyle;
        this.fourth = toggleSlot;
        this.impl = toggleSlot2;
        this.modifiers = i;
    }

    /**
     * Tag 2 calls TextBlockContent.render, with the text in first and the action handler in impl.
     */
    public ComposeInvoker(String str, boolean z, TextBlockStyle textBlockStyle, ComposeModifier composeModifier, BlockRendererFn blockRendererFn, ActionHandler2 actionHandler2, int i) {
        this.tag = 2;
        this.first = str;
        this.flag = z;
        this.second = textBlockStyle;
        this.third = composeModifier;
        this.fourth = blockRendererFn;
        this.impl = actionHandler2;
        this.modifiers = i;
    }

    /**
     * Tag 3 calls SharedUtils.surfaceContent, with the nested a13 content kept in impl.
     */
    public ComposeInvoker(ComposeModifier composeModifier, ActionHandler2 actionHandler2, boolean z, SurfaceStyle surfaceStyle, SurfaceOptions surfaceOptions, a13 content, int i) {
        this.tag = 3;
        this.first = composeModifier;
        this.second = actionHandler2;
        this.flag = z;
        this.third = surfaceStyle;
        this.fourth = surfaceOptions;
        this.impl = content;
        this.modifiers = i;
    }

    /**
     * Tag 4 calls LayoutContent.render and is reached through the default branch.
     */
    public ComposeInvoker(ComposableLambdaImpl composableLambdaImpl, ActionHandler2 actionHandler2, ComposeModifier composeModifier, boolean z, LayoutStyle layoutStyle, LayoutOptions layoutOptions, int i) {
        this.tag = 4;
        this.impl = composableLambdaImpl;
        this.first = actionHandler2;
        this.second = composeModifier;
        this.flag = z;
        this.third = layoutStyle;
        this.fourth = layoutOptions;
        this.modifiers = i;
    }

    /**
     * The first argument must be a Composer, and the second is never read. Every branch returns
     * UnitValue.INSTANCE.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        byte b = this.tag;
        UnitValue unitValue = UnitValue.INSTANCE;
        int i = this.modifiers;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        Object impl = this.impl;
        switch (b) {
            case 0:
                // Bit 0 is set before updateChangedFlags, so stored modifiers of 6 reach it as 7.
                Checks.render((ContentState) first, (Fetchable) second, (eh1) third, this.flag, (MutableState) fourth, (ComposableLambdaImpl) impl, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unitValue;
            case 1:
                AppUtils.renderToggleContent(this.flag, (ToggleState) first, (ComposeModifier) second, (ToggleStyle) third, (ToggleSlot) fourth, (ToggleSlot) impl, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unitValue;
            case 2:
                TextBlockContent.render((String) first, this.flag, (TextBlockStyle) second, (ComposeModifier) third, (BlockRendererFn) fourth, (ActionHandler2) impl, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unitValue;
            case 3:
                SharedUtils.surfaceContent((ComposeModifier) first, (ActionHandler2) second, this.flag, (SurfaceStyle) third, (SurfaceOptions) fourth, (a13) impl, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unitValue;
            // Any tag other than 0 to 3 lands here, and the constructors only produce tag 4.
            default:
                LayoutContent.render((ComposableLambdaImpl) impl, (ActionHandler2) first, (ComposeModifier) second, this.flag, (LayoutStyle) third, (LayoutOptions) fourth, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return unitValue;
        }
    }
}
