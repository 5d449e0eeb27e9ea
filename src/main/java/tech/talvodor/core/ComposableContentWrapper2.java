/*
 * Stores every argument of one ListHelpers.render call so that the call can be replayed later as a
 * two-argument lambda. invoke takes the Composer as its first argument, forwards the stored values
 * unchanged, and returns the shared unit value.
 */
package tech.talvodor.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableContentWrapper2 implements Lambda2 {
    /**
     * text through textStyleOverride follow render's parameters in the same order. The constructor
     * stores them without checks, so null values reach render unchanged.
     */
    public final String text;
    public final EventListener2 style;
    public final ComposeModifier colors;
    public final boolean isPrimary;
    public final boolean isSecondary;
    public final ComposeShape shape;
    public final Lambda2 leadingIcon;
    public final Lambda2 trailingIcon;
    public final Lambda2 prefix;
    public final Lambda2 suffix;
    public final boolean singleLine;
    public final QueryFilter interactionSource;
    public final PaddingSpec contentPadding;
    public final TextTransform visualTransformation;
    public final boolean isEnabled;
    public final int maxLines;
    public final int minLines;
    public final TextModifier modifier;
    public final ColorSet textStyleOverride;
    /**
     * changedBits and changedBits2 are the change masks recorded at the original call. defaultBits
     * goes to render untouched.
     */
    public final int changedBits;
    public final int changedBits2;
    public final int defaultBits;

    public ComposableContentWrapper2(String text, EventListener2 style, ComposeModifier colors, boolean isPrimary, boolean isSecondary,
                              ComposeShape shape, Lambda2 leadingIcon, Lambda2 trailingIcon, Lambda2 prefix, Lambda2 suffix,
                              boolean singleLine, QueryFilter interactionSource, PaddingSpec contentPadding,
                              TextTransform visualTransformation, boolean isEnabled, int maxLines, int minLines,
                              TextModifier modifier, ColorSet textStyleOverride, int changedBits, int changedBits2,
                              int defaultBits) {
        this.text = text;
        this.style = style;
        this.colors = colors;
        this.isPrimary = isPrimary;
        this.isSecondary = isSecondary;
        this.shape = shape;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.prefix = prefix;
        this.suffix = suffix;
        this.singleLine = singleLine;
        this.interactionSource = interactionSource;
        this.contentPadding = contentPadding;
        this.visualTransformation = visualTransformation;
        this.isEnabled = isEnabled;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.modifier = modifier;
        this.textStyleOverride = textStyleOverride;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object r, Object r2) {
        // Sets the lowest bit of the first mask before updateChangedFlags normalises it; for
        // example, 6 becomes 7. The second mask is normalised without change. The cast fails with
        // ClassCastException if the first argument is not a Composer.
        ListHelpers.render(this.text, this.style,
                this.colors, this.isPrimary, this.isSecondary, this.shape,
                this.leadingIcon, this.trailingIcon, this.prefix,
                this.suffix, this.singleLine, this.interactionSource,
                this.contentPadding, this.visualTransformation,
                this.isEnabled, this.maxLines, this.minLines,
                this.modifier, this.textStyleOverride, (Composer) r,
                RecomposeScopeImplKt.updateChangedFlags(
                        (this.changedBits) | 1),
                RecomposeScopeImplKt.updateChangedFlags(this.changedBits2),
                this.defaultBits);
        // render's own result is discarded, and every call returns UnitValue.INSTANCE.
        return UnitValue.INSTANCE;
    }
}
