/*
 * Composable that draws the action buttons of a dynamic-links block. It reads the current block
 * and page type from composition locals, builds a text style from the block's optional custom
 * font, and builds a modifier from the block's settings and styles. It then picks one action
 * composable by page type. The restart group lets the runtime rerun just this function through
 * restartRenderBlockItem.
 */
package tech.talvodor.core;

import android.graphics.Typeface;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import tech.talvodor.access.network.responses.advanced.BlockDynamicLinksItem;

public abstract class DynamicLinkBlockContent {
    public static final void renderBlockItem(Composer $composer, final int $changed) {
        Composer $composer2 = $composer.startRestartGroup(452561009);
        if ($composer2.H($changed & 1, $changed != 0)) {
            Block block = ((BlockProvider) $composer2.consume(FormLocals.currentBlock)).block;
            // The current block must be a BlockDynamicLinksItem; any other block type throws
            // ClassCastException here.
            BlockDynamicLinksItem item = (BlockDynamicLinksItem) block;
            String pageType = ((PageHolder) $composer2.consume(CompositionLocals2.currentPage)).pageType;
            BlockSettings settings = item.getSettings();
            Typeface it = null;
            String customFont;
            if (settings != null) {
                customFont = settings.getCustomFont();
            } else {
                customFont = null;
            }
            // Each branch opens its own replace group, so loadFont's composition state lives only
            // in the font branch, and switching between having and lacking a font does not
            // misalign slots.
            if (customFont == null) {
                $composer2.startReplaceGroup(342927580);
            } else {
                $composer2.startReplaceGroup(342927581);
                it = TextHelpers.loadFont(customFont, $composer2);
            }
            $composer2.endReplaceGroup();
            // Falls back to the default style both when no custom font is set and when loadFont
            // yields null.
            ComposeTextStyle textStyle = it != null ? SharedUtils.createFontFamily(it) : ComposeTextStyle.DEFAULT;
            BlockSettings settings2 = item.getSettings();
            BlockStyles styles = item.getStyles();
            ComposeModifier modifier = ModifierHelpers.fraction(DynamicLinkBlockContentKt.applyStyleModifier(ComposeModifierCompanion.DEFAULT, settings2, styles, null, null, null, $composer2, 6, 28), 1.0f);
            // A switch on a null page type throws NullPointerException; unknown types reach the
            // default branch.
            switch (pageType) {
                // "restriction" and "subscription" open the same group key and both call
                // SubscriptionActions, just as "pass" and "newsletter" both call
                // renderSubscribeActions.
                case "restriction":
                    $composer2.startReplaceGroup(1119460899);
                    SubscriptionContent.SubscriptionActions(modifier, textStyle, $composer2, 0, 0);
                    $composer2.endReplaceGroup();
                    break;
                case "question":
                    $composer2.startReplaceGroup(1119458079);
                    PaywallQuestions.renderSubscribeSection(modifier, textStyle, $composer2, 0, 0);
                    $composer2.endReplaceGroup();
                    break;
                case "form":
                    $composer2.startReplaceGroup(1119451451);
                    LoginActions.LoginActions(modifier, textStyle, $composer2, 0, 0);
                    $composer2.endReplaceGroup();
                    break;
                case "gift":
                    $composer2.startReplaceGroup(1119449499);
                    GiftScreens.AuthActions(modifier, textStyle, $composer2, 0, 0);
                    $composer2.endReplaceGroup();
                    break;
                case "link":
                    $composer2.startReplaceGroup(1119453403);
                    PaywallLinkKt.SubscribeButtons(modifier, textStyle, $composer2, 0, 0);
                    $composer2.endReplaceGroup();
                    break;
                case "pass":
                    $composer2.startReplaceGroup(1119455809);
                    PaywallNewsletterUi.renderSubscribeActions(modifier, textStyle, $composer2, 0, 0);
                    $composer2.endReplaceGroup();
                    break;
                case "subscription":
                    $composer2.startReplaceGroup(1119460899);
                    SubscriptionContent.SubscriptionActions(modifier, textStyle, $composer2, 0, 0);
                    $composer2.endReplaceGroup();
                    break;
                case "newsletter":
                    $composer2.startReplaceGroup(1119455809);
                    PaywallNewsletterUi.renderSubscribeActions(modifier, textStyle, $composer2, 0, 0);
                    $composer2.endReplaceGroup();
                    break;
                default:
                    // An empty group keeps the composer's group structure balanced when no action
                    // composable matches the page type.
                    $composer2.startReplaceGroup(341807985);
                    $composer2.endReplaceGroup();
                    break;
            }
        } else {
            // When the changed flags allow skipping, the body is bypassed and previously emitted
            // content stays as it is.
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // Registers a restart callback carrying the same changed flags, so a recomposition of
            // this scope reruns renderBlockItem.
            endRestartGroup.updateScope(new RenderBlockUpdate($changed, (byte) 9));
        }
    }

    // Restart entry used when the composition scope recomposes.
    public static final UnitResult restartRenderBlockItem(int $changed, Composer $composer, int $force) {
        // Sets bit 0 of the changed flags and normalises them before reentering renderBlockItem.
        renderBlockItem($composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
        return UnitResult.INSTANCE;
    }
}
