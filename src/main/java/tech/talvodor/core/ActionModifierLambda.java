/*
 * Builds a click-handling modifier for a composable. Each invoke takes the receiver and composer
 * from untyped arguments and keeps one ModifierState across recompositions. It derives a base
 * modifier from that state and the source, then chains an element that carries the enabled flag,
 * click listener and callback.
 */
package tech.talvodor.core;

import androidx.compose.runtime.Composer;

public final class ActionModifierLambda implements BlockRendererFn {
    public final ModifierSource source;
    public final boolean enabled;
    public final ClickListener onClick;
    public final ActionHandler2 callback;

    public ActionModifierLambda(final ModifierSource source, final boolean enabled, final ClickListener onClick, final ActionHandler2 callback) {
        this.source = source;
        this.enabled = enabled;
        this.onClick = onClick;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object modifier, Object composerObject, Object changed) {
        ComposeModifier receiver = (ComposeModifier) modifier;
        Composer composer = (Composer) composerObject;
        ((Number) changed).intValue();
        // The replaceable group keeps the remembered slot at a fixed position, so the same
        // ModifierState is found on every recomposition.
        composer.startReplaceableGroup(-1525724089);
        Object remembered = composer.rememberedValue();
        // On the first composition the slot holds the empty marker, so a state is created and
        // stored once; later calls reuse it.
        if (remembered == Composer.Companion.getEmpty()) {
            remembered = new ModifierState();
            composer.updateRememberedValue(remembered);
        }

        ModifierState rememberedState = (ModifierState) remembered;
        ComposeModifier actionModifier = ModifierHelpers.create(rememberedState, source);
        // The same remembered state goes to both the base modifier and the chained element, so
        // they share it.
        actionModifier = actionModifier.then(new DatePickerElement(rememberedState, null, false, enabled, null, onClick, callback));
        composer.endReplaceableGroup();
        return actionModifier;
    }
}
