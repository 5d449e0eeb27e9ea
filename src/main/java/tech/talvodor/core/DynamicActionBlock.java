/*
 * Renders one dynamic action block of a paywall. It reads the block and the paywall type from
 * composition locals. It resolves an optional custom font, a background brush, a style modifier
 * and a button-size modifier. It then dispatches on the type to one of several composables that
 * all take the same styling inputs. The restart group and its update scope let Compose skip or
 * re-run the block on its own.
 */
package tech.talvodor.core;

import android.graphics.Typeface;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import tech.talvodor.access.network.responses.advanced.BlockDynamicActionItem;

public abstract class DynamicActionBlock {
    public static final void renderBlock(Composer composer, int changed) {
        Composer startedComposer = composer.startRestartGroup(-1780577871);
        // When the changed flags allow skipping, the body is bypassed, and skipToGroupEnd keeps
        // what was last emitted.
        if (startedComposer.shouldExecute(changed & 1, changed != 0)) {
            BlockDynamicActionItem blockDynamicActionItem = (BlockDynamicActionItem) ((BlockProvider) startedComposer.consume(FormLocals.localBlockProvider)).block;
            String type = ((PaywallState) startedComposer.consume(CompositionLocals2.localPaywallState)).type;
            BlockSettings settings = blockDynamicActionItem.getSettings();
            String customFont = settings != null ? settings.getCustomFont() : null;
            Typeface font = null;

            // Each branch opens a group with its own key. This keeps the slot table consistent
            // when the font switches between present and absent across recompositions.
            if (customFont == null) {
                startedComposer.startReplaceableGroup(1945970524);
                startedComposer.endReplaceableGroup();
            } else {
                startedComposer.startReplaceableGroup(1945970525);
                font = TextHelpers.loadFont(customFont, startedComposer);
                startedComposer.endReplaceableGroup();
            }

            int textAlign = CssStyleUtils.parseTextAlign(blockDynamicActionItem.getSettings());
            // The theme's text style is copied with its font family replaced by the loaded font,
            // or by the default when no custom font is set.
            ComposeShape textStyle = ComposeShape.create(((ThemeValues) startedComposer.consume(ThemeLocals.localTheme)).textStyle, 0L, 0L, null, font != null ? SharedUtils.createFontFamily(font) : ComposeTextStyle.DEFAULT, 0L, 0, 0L, null, 16777183);

            BlockStyles styles = blockDynamicActionItem.getStyles();
            String backgroundColor = styles != null ? styles.getBackgroundColor() : null;
            ComposeBrush background = null;

            if (backgroundColor == null) {
                startedComposer.startReplaceableGroup(1946235047);
                startedComposer.endReplaceableGroup();
            } else {
                startedComposer.startReplaceableGroup(1946235048);
                // A blank color string counts as no color, so no brush is built and the background
                // stays null.
                String isBackgroundColor = tech.talvodor.core.TextUtils2.isBlank(backgroundColor) ? null : backgroundColor;
                if (isBackgroundColor != null) {
                    background = BrushFactory.create(TextHelpers.parseColor(isBackgroundColor), 0L, 0L, startedComposer, 14);
                }

                startedComposer.endReplaceableGroup();
            }

            ComposeModifier stylesModifier = CssStyleUtils.applyStyleModifier(ComposeModifierCompanion.INSTANCE, blockDynamicActionItem.getSettings(), blockDynamicActionItem.getStyles(), null, null, null, startedComposer, 6, 28);

            BlockSettings settingsButtonSize = blockDynamicActionItem.getSettings();
            ComposeModifier buttonSize = ComposeModifierCompanion.INSTANCE;

            // Only the value "flexible" gives the button a weight of 1, so it shares the free
            // space in its row. Any other value, or missing settings, leaves the plain modifier.
            if (settingsButtonSize != null) {
                String size = settingsButtonSize.getButtonSize();
                if (size != null && size.equals("flexible")) {
                    buttonSize = ModifierExt.weight(ComposeModifierCompanion.INSTANCE, 1.0f);
                }

                if (buttonSize == null) {
                    buttonSize = ComposeModifierCompanion.INSTANCE;
                }
            }

            // A string switch on a null type throws a NullPointerException. Unknown types emit
            // only an empty group, so nothing is drawn.
            switch (type) {
                case "gift":
                    startedComposer.startReplaceableGroup(-1738317752);
                    GiftScreens.InfoPanel(stylesModifier, textStyle, buttonSize, textAlign, background, startedComposer, 0, 0);
                    startedComposer.endReplaceableGroup();
                    break;
                case "subscription":
                // Subscription and restriction types share the subscribe button, and pass and
                // newsletter share the opt-in section.
                case "restriction":
                    startedComposer.startReplaceableGroup(-1738287920);
                    SubscriptionContent.SubscribeButton(stylesModifier, textStyle, buttonSize, textAlign, background, startedComposer, 0, 0);
                    startedComposer.endReplaceableGroup();
                    break;
                case "pass":
                case "newsletter":
                    startedComposer.startReplaceableGroup(-1738297906);
                    PaywallNewsletterUi.renderOptInSection(stylesModifier, textStyle, buttonSize, textAlign, background, startedComposer, 0, 0);
                    startedComposer.endReplaceableGroup();
                    break;
                case "link":
                    startedComposer.startReplaceableGroup(-1738304824);
                    PaywallLinkKt.LinkButton(stylesModifier, textStyle, buttonSize, textAlign, background, startedComposer, 0, 0);
                    startedComposer.endReplaceableGroup();
                    break;
                case "form":
                    startedComposer.startReplaceableGroup(-1738311288);
                    PaywallComposables2.FormContent(stylesModifier, textStyle, buttonSize, textAlign, background, startedComposer, 0, 0);
                    startedComposer.endReplaceableGroup();
                    break;
                case "question":
                    startedComposer.startReplaceableGroup(-1738291253);
                    // The questions section gets only the style modifier, not the text style,
                    // size, alignment or background.
                    PaywallQuestions.renderQuestions(stylesModifier, null, startedComposer, 0, 2);
                    startedComposer.endReplaceableGroup();
                    break;
                default:
                    startedComposer.startReplaceableGroup(1944615825);
                    startedComposer.endReplaceableGroup();
                    break;
            }
        } else {
            startedComposer.skipToGroupEnd();
        }

        // A non-null scope means the body read state that can change. The registered lambda then
        // lets Compose re-run renderBlock on its own.
        ScopeUpdateScope endRestartGroup = startedComposer.endRestartGroup();

        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new RestartGroupLambda(changed, (byte) 8));
        }
    }

    // Re-runs renderBlock when its restart scope is recomposed.
    public static final VoidResult restartRenderBlock(int changed, Composer composer, int unused) {
        // Sets the lowest changed bit before running renderBlock again. That bit is the one
        // renderBlock checks first before deciding to skip.
        renderBlock(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return VoidResult.INSTANCE;
    }
}
