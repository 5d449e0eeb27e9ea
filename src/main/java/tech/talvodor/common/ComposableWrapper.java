/*
 * Stores the full argument list of one of two composable render functions so the call can be
 * replayed later with a Composer, acting as a two-argument function. The first constructor
 * captures the arguments for BasicField.render and the second those for FieldDecoration.render,
 * and each records its variant in the type byte. The variants share fields typed as Object, so one
 * field holds different kinds of value depending on the variant, and invoke casts each back
 * according to type. The first invoke argument must be a Composer, the second is ignored, and both
 * branches return UnitValue.INSTANCE.
 */
package tech.talvodor.common;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableWrapper implements BinaryFunction {
    /**
     * 0 marks the BasicField variant and 1 the FieldDecoration variant; invoke treats any value
     * other than 0 as the latter.
     */
    public final byte type;
    public final CharSequence text;
    public final FunctionBase callback;
    public final Object secondary;
    /**
     * Holds a ComposeModifier in variant 0 and a SlotFunction in variant 1.
     */
    public final Object modifier;
    /**
     * Holds a ComposeShape in variant 0 and the first of three content functions in variant 1. The
     * two keyboard fields below hold the other two content functions in that variant.
     */
    public final Object style;
    public final Object keyboardOptions;
    public final Object keyboardActions;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean singleLine;
    public final InteractionState interactionState;
    public final Object visualOption;
    public final Object paintOption;
    public final ComposableLambdaImpl content;
    /**
     * In variant 0 flags and extraFlags are plain arguments handed on to BasicField.render. In
     * variant 1 they are the two changed masks, which invoke updates before passing them on.
     */
    public final int flags;
    public final int extraFlags;

    /**
     * Captures the variant 0 arguments in the same order as BasicField.render's parameters, apart
     * from the trailing composer and mask.
     */
    public ComposableWrapper(String text, UnaryCallback callback, ComposeModifier modifier, boolean enabled, boolean readOnly, ComposeShape style, KeyboardConfig keyboardOptions, KeyboardActionSet keyboardActions, boolean singleLine, int flags, int extraFlags, VisualTransform visualOption, UnaryCallback secondary, InteractionState interactionState, CursorBrush paintOption, ComposableLambdaImpl content, int changed) {
        this.type = (byte) 0;
        this.text = text;
        this.callback = callback;
        this.modifier = modifier;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.style = style;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.singleLine = singleLine;
        this.flags = flags;
        this.extraFlags = extraFlags;
        this.visualOption = visualOption;
        this.secondary = secondary;
        this.interactionState = interactionState;
        this.paintOption = paintOption;
        this.content = content;
    }

    /**
     * Captures the variant 1 arguments in FieldDecoration.render's order. Text stays a
     * CharSequence, which invoke passes on without a cast.
     */
    public ComposableWrapper(CharSequence text, BinaryFunction callback, TextTransformation secondary, SlotFunction modifier, BinaryFunction style, BinaryFunction keyboardOptions, BinaryFunction keyboardActions, boolean enabled, boolean readOnly, boolean singleLine, InteractionState interactionState, PaddingSpec visualOption, FieldColors paintOption, ComposableLambdaImpl content, int flags, int extraFlags) {
        this.type = (byte) 1;
        this.text = text;
        this.callback = callback;
        this.secondary = secondary;
        this.modifier = modifier;
        this.style = style;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this.interactionState = interactionState;
        this.visualOption = visualOption;
        this.paintOption = paintOption;
        this.content = content;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                // Each cast matches a parameter type of the first constructor, so all of them hold
                // whenever type is 0.
                String str = (String) this.text;
                UnaryCallback valueCallback = (UnaryCallback) this.callback;
                ComposeModifier composeModifier = (ComposeModifier) this.modifier;
                ComposeShape composeShape = (ComposeShape) this.style;
                KeyboardConfig keyboardConfig = (KeyboardConfig) this.keyboardOptions;
                KeyboardActionSet keyboardActionSet = (KeyboardActionSet) this.keyboardActions;
                VisualTransform visualTransform = (VisualTransform) this.visualOption;
                UnaryCallback secondaryCallback = (UnaryCallback) this.secondary;
                CursorBrush cursorBrush = (CursorBrush) this.paintOption;
                Composer composer = (Composer) obj;
                // Variant 0 builds its changed mask from the constant 1 rather than from any
                // stored value.
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                BasicField.render(str, valueCallback, composeModifier, this.enabled, this.readOnly, composeShape, keyboardConfig, keyboardActionSet, this.singleLine, this.flags, this.extraFlags, visualTransform, secondaryCallback, this.interactionState, cursorBrush, this.content, composer, changed);
                return UnitValue.INSTANCE;
            default:
                BinaryFunction inner = (BinaryFunction) this.callback;
                TextTransformation textTransformation = (TextTransformation) this.secondary;
                SlotFunction slot = (SlotFunction) this.modifier;
                BinaryFunction firstContent = (BinaryFunction) this.style;
                BinaryFunction secondContent = (BinaryFunction) this.keyboardOptions;
                BinaryFunction thirdContent = (BinaryFunction) this.keyboardActions;
                PaddingSpec padding = (PaddingSpec) this.visualOption;
                FieldColors colors = (FieldColors) this.paintOption;
                Composer composer2 = (Composer) obj;
                // The first stored mask is ORed with 1 before updating, while the second is
                // updated as stored; for example, flags of 6 become 7 first.
                int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.extraFlags);
                FieldDecoration.render(this.text, inner, textTransformation, slot, firstContent, secondContent, thirdContent, this.enabled, this.readOnly, this.singleLine, this.interactionState, padding, colors, this.content, composer2, changed1, changed2);
                return UnitValue.INSTANCE;
        }
    }
}
