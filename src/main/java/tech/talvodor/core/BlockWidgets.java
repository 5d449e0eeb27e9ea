/*
 * Renders one block widget in Compose. It reads the current item and widget name from composition
 * locals, loads an optional custom font, and builds two modifiers from the item's settings: a
 * full-width styled one and a button one. It then dispatches on the widget name to a single
 * section renderer. The body runs only when currentComposer.H accepts the change flags. Either
 * way, any scope returned by endRestartGroup gets a RestartLambda, and restartBlockItem re-enters
 * renderBlockItem with bit 0 of the flags set.
 */
package tech.talvodor.core;

import android.graphics.Typeface;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import tech.talvodor.access.network.responses.advanced.BlockDynamicWidgetItem;

public abstract class BlockWidgets {
     /**
      * Bit 0 of $changed and whether any flag is set are passed to H as two separate arguments.
      */
     public static final void renderBlockItem(Composer composer, final int $changed) {
         Composer currentComposer = composer.startRestartGroup(-826627563);
         if (currentComposer.H($changed & 1, $changed != 0)) {
             // The item from LocalConfig.localBlock must be a BlockDynamicWidgetItem; any other
             // WidgetItem subtype makes the cast on the next line throw ClassCastException.
             final WidgetItem item = ((BlockProvider) currentComposer.consume(LocalConfig.localBlock)).item;
             final BlockDynamicWidgetItem dynamic_item = (BlockDynamicWidgetItem) item;
             // The widget must be non-null, because a Java switch on a null String throws
             // NullPointerException.
             final String widget = ((WidgetConfig) currentComposer.consume(CompositionLocals2.localWidget)).widget;
             BlockSettings settings = dynamic_item.getSettings();
             Typeface typeface = null;
             String font_url;
             // A null settings object is treated the same as a null getCustomFont result: no
             // custom font.
             if (settings != null) {
                 font_url = settings.getCustomFont();
             } else {
                 font_url = null;
             }

             final String str = font_url;
             if (str == null) {
                 currentComposer.S(1280998520);
             } else {
                 currentComposer.S(1280998521);
                 // If loadFont yields null, the DEFAULT fallback on the following lines still
                 // applies.
                 typeface = TextHelpers.loadFont(str, currentComposer);
             }
             currentComposer.I();
             // When no typeface was loaded, either because there was no URL or loading returned
             // nothing, the default text style is used.
             final ComposeTextStyle font_family = typeface != null ? SharedUtils.createFontFamily(typeface) : ComposeTextStyle.DEFAULT;
             final BlockSettings block_settings = dynamic_item.getSettings();
             final BlockStyles styles = dynamic_item.getStyles();
             final ComposeModifier base_modifier = ComposeModifierCompanion.INSTANCE;
             // The style modifier is built from settings and styles, then stretched to fraction
             // 1.0 of the width. Every matched renderer receives it; cta_modifier goes to all of
             // them except the question renderer.
             final ComposeModifier modifier_settings = SizeModifiers.fillMaxWidth(CssStyleUtils.applyStyleModifier(base_modifier, block_settings, styles, null, null, null, currentComposer, 6, 28), 1.0F);
             // "flexible" buttons take the full width, any other size keeps the plain modifier
             ComposeModifier cta_modifier = base_modifier;
             // A missing settings object or button size leaves cta_modifier as the base modifier.
             // Matching is case-sensitive, so "Flexible" would not count as flexible.
             BlockSettings settings2 = dynamic_item.getSettings();
             if (settings2 != null) {
                 String button_size = settings2.getButtonSize();
                 if (button_size != null) {
                     ComposeModifier sized_modifier;
                     if (button_size.equals("flexible")) {
                         sized_modifier = SizeModifiers.fillMaxWidth(base_modifier, 1.0F);
                     } else {
                         sized_modifier = base_modifier;
                     }
                     if (sized_modifier != null) {
                         cta_modifier = sized_modifier;
                     }
                 }
             }
             // Subscription and restriction share SubscriptionHeader and key 179900156, and
             // newsletter and pass share renderHeaderSection and key 179894138. An unrecognised
             // name renders nothing between S and I.
             switch (widget) {
                case "newsletter":
                    currentComposer.S(179894138);
                     PaywallNewsletterUi.renderHeaderSection(modifier_settings, cta_modifier, font_family, currentComposer, 0, 0);
                    currentComposer.I();
                    break;
                case "link":
                    currentComposer.S(179891060);
                     PaywallLinkKt.PaywallBody(modifier_settings, cta_modifier, font_family, currentComposer, 0, 0);
                    currentComposer.I();
                    break;
                case "subscription":
                    currentComposer.S(179900156);
                     SubscriptionContent.SubscriptionHeader(modifier_settings, cta_modifier, font_family, currentComposer, 0, 0);
                    currentComposer.I();
                    break;
                case "restriction":
                    currentComposer.S(179900156);
                     SubscriptionContent.SubscriptionHeader(modifier_settings, cta_modifier, font_family, currentComposer, 0, 0);
                    currentComposer.I();
                    break;
                case "question":
                    currentComposer.S(179897067);
                     // The question renderer takes no button modifier.
                     PaywallQuestions.renderContent(modifier_settings, font_family, currentComposer, 0, 0);
                    currentComposer.I();
                    break;
                case "pass":
                    currentComposer.S(179894138);
                     PaywallNewsletterUi.renderHeaderSection(modifier_settings, cta_modifier, font_family, currentComposer, 0, 0);
                    currentComposer.I();
                    break;
                case "gift":
                    currentComposer.S(179885812);
                     GiftScreens.GiftContent(modifier_settings, cta_modifier, font_family, currentComposer, 0, 0);
                    currentComposer.I();
                    break;
                case "form":
                    currentComposer.S(179888436);
                     PaywallComposables2.PaymentSection(modifier_settings, cta_modifier, font_family, currentComposer, 0, 0);
                    currentComposer.I();
                    break;
                default:
                    currentComposer.S(1279828333);
                    currentComposer.I();
                    break;
            }

        } else {
            currentComposer.y();
        }
        final ScopeUpdateScope endRestartGroup = currentComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // A RestartLambda holding $changed is registered only when endRestartGroup returns a
            // scope.
            endRestartGroup.updateScope(new RestartLambda($changed, (byte) 15));
        }
    }

    /**
     * Sets bit 0 before updateChangedFlags, so a changed value of 6 becomes 7. It then renders
     * with the given composer and returns UnitValue.INSTANCE.
     */
    public static final UnitValue restartBlockItem(int changed, Composer composer, int force) {
        renderBlockItem(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return UnitValue.INSTANCE;
    }
}
