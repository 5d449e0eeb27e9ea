/*
 * Renders a dynamic-text block as composable UI. It takes the current block, which must be a
 * BlockDynamicTextItem, and derives three things from it: a body text style with an optional
 * custom font, a full-width modifier built from the block's settings and styles, and a text
 * alignment. All three go to the text composable chosen by the current widget's type string.
 * Content re-enters DynamicText with the same composer so the block can be drawn again.
 */
package tech.talvodor.core;

import android.graphics.Typeface;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import tech.talvodor.access.network.responses.advanced.BlockDynamicTextItem;

public abstract class DynamicTextBlock {
    public static final void DynamicText(Composer composer, int i) {
        Composer r = composer.r(997627459);
        if (r.H(i & 1, i != 0)) {
            BlockProvider blockProvider = (BlockProvider) r.z(LocalConfig.localBlock);
            // A non-null block is cast to BlockDynamicTextItem, and any other block type fails the
            // cast with ClassCastException.
            Block block = blockProvider.block;
            if (block != null) {
                BlockDynamicTextItem blockDynamicTextItem = (BlockDynamicTextItem) block;
                String str = ((WidgetState) r.z(CompositionLocals2.localWidgetState)).widget;
                BlockSettings settings = blockDynamicTextItem.getSettings();
                // A missing settings object and a missing custom font both leave loadFont null,
                // which selects FontFamilies.defaultFamily below.
                String str2 = settings != null ? settings.getCustomFont() : null;
                Typeface loadFont = null;
                if (str2 == null) {
                    r.S(-853808630);
                } else {
                    r.S(-853808629);
                    loadFont = TextHelpers.loadFont(str2, r);
                }
                r.I();
                int parseTextAlign = CssStyleUtils.parseTextAlign(blockDynamicTextItem.getSettings());
                // Starts from the body style of TextStyles and swaps in the loaded typeface's
                // family when one was found.
                ComposeShape composeShape = ComposeShape.copy(((TextStyles) r.z(TextStyleLocals.localTextStyles)).body, 0L, 0L, null, loadFont != null ? SharedUtils.createFontFamily(loadFont) : FontFamilies.defaultFamily, 0L, 0, 0L, null, 16777183);
                BlockSettings settings1 = blockDynamicTextItem.getSettings();
                BlockStyles styles = blockDynamicTextItem.getStyles();
                ComposeModifierCompanion composeModifierCompanion = ComposeModifierCompanion.INSTANCE;
                // fillMaxWidth at fraction 1.0F widens the style modifier built from settings and
                // styles, so the text spans the full available width.
                ComposeModifier modifier = SizeModifiers.fillMaxWidth(CssStyleUtils.applyStyleModifier(composeModifierCompanion, settings1, styles, null, null, null, r, 6, 28), 1.0F);
                // Each widget type renders the text with its own composable
                switch (str) {
                    case "restriction":
                        r.S(942317742);
                        RestrictionText.Content(modifier, composeShape, parseTextAlign, r, 0, 0);
                        r.I();
                        break;
                    case "question":
                        r.S(942314122);
                        QuestionText.Content(modifier, composeShape, parseTextAlign, r, 0, 0);
                        r.I();
                        break;
                    case "form":
                        r.S(942305094);
                        FormText.Content(modifier, composeShape, parseTextAlign, r, 0, 0);
                        r.I();
                        break;
                    case "gift":
                        r.S(942302342);
                        GiftText.Content(modifier, composeShape, parseTextAlign, r, 0, 0);
                        r.I();
                        break;
                    case "link":
                        r.S(942307846);
                        LinkText.Content(modifier, composeShape, parseTextAlign, r, 0, 0);
                        r.I();
                        break;
                    case "pass":
                        r.S(942311052);
                        PassText.Content(modifier, composeShape, parseTextAlign, r, 0, 0);
                        r.I();
                        break;
                    // A subscription widget reuses RestrictionText with the same group key as the
                    // restriction case.
                    case "subscription":
                        r.S(942317742);
                        RestrictionText.Content(modifier, composeShape, parseTextAlign, r, 0, 0);
                        r.I();
                        break;
                    // A newsletter widget reuses PassText with the same key as the pass case.
                    case "newsletter":
                        r.S(942311052);
                        PassText.Content(modifier, composeShape, parseTextAlign, r, 0, 0);
                        r.I();
                        break;
                    // Unknown widget types draw nothing.
                    default:
                        r.S(-855012545);
                        r.I();
                        break;
                }
            } else {
                throw null;
            }
        } else {
            r.y();
        }
        ScopeUpdateScope x = r.x();
        if (x != null) {
            // The restart lambda keeps the incoming i, so a rerun receives the same value.
            x.a(new RestartGroupLambda(i, (byte) 12));
        }
    }

    // Re-runs the block when its recompose scope is invalidated
    public static final UnitValue Content(int i, Composer composer, int i2) {
        // i | 1 sets the lowest bit before the value is passed on through RecomposeScopeImplKt.a.
        DynamicText(composer, RecomposeScopeImplKt.a(i | 1));
        return UnitValue.INSTANCE;
    }
}
