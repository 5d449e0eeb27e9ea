/*
 * Compose function that renders a dynamic title block. It reads the current block and the paywall
 * type from composition locals, and builds a heading text style from the heading level and an
 * optional custom font. It also builds a style modifier from the block's settings and styles. It
 * then hands these to the title composable that matches the type, and at the end registers a
 * RecomposeUpdate with the returned scope. DynamicTitleBlockAt calls it again with adjusted flags.
 */
package tech.talvodor.core;

import android.graphics.Typeface;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import tech.talvodor.access.network.responses.advanced.BlockDynamicTitleItem;

public abstract class DynamicTitleBlocks {
    public static final void DynamicTitleBlock(Composer composer, int i) {
        Composer group = composer.r(284597585);
        if (group.H(i & 1, i != 0)) {
            // The block is cast to BlockDynamicTitleItem with no type check, so a block of any
            // other class throws ClassCastException here.
            Block block = ((BlockProvider)group.z(LocalConfig.localBlock)).block;
            BlockDynamicTitleItem title = (BlockDynamicTitleItem)block;
            String type = ((TypeHolder)group.z(CompositionLocals2.localTypeHolder)).type;
            BlockSettings settings = title.getSettings();
            Typeface typeface = null;
            String font;
            // With no settings there is no custom font, so typeface stays null when it reaches
            // headingTextStyle.
            if (settings != null) {
                font = settings.getCustomFont();
            }
            else {
                font = null;
            }
            // The two branches call S with different keys, and only the branch with a font loads a
            // typeface through TextHelpers.loadFont.
            if (font == null) {
                group.S(181463036);
            }
            else {
                group.S(181463037);
                typeface = TextHelpers.loadFont(font, group);
            }
            group.I();
            ComposeShape resource = CssStyleUtils.headingTextStyle(title.getHeadingLevel(), typeface, group, 0);
            // Alignment is parsed from the same settings object that supplied the font, so both
            // come from one source.
            int textAlign = CssStyleUtils.parseTextAlign(title.getSettings());
            BlockSettings settings2 = title.getSettings();
            BlockStyles styles = title.getStyles();
            // The modifier built from settings and styles is wrapped by SizeModifiers.fill with a
            // fraction of 1.0f before it is shared by every title variant below.
            ComposeModifier applyStyleModifier2 = SizeModifiers.fill(CssStyleUtils.applyStyleModifier(ComposeModifierCompanion.INSTANCE, settings2, styles, null, null, null, group, 6, 28), 1.0f);

            // Each paywall type renders its own title variant.
            switch (type) {
                // Switching on a null type throws NullPointerException. Pass and newsletter share
                // the newsletter title, and subscription and restriction share the subscription
                // title.
                case "pass":
                case "newsletter":
                    group.S(-1379599909);
                    PaywallNewsletterUi.renderTitle(applyStyleModifier2, resource, textAlign, group, 0, 0);
                    group.I();
                    break;
                case "subscription":
                case "restriction":
                    group.S(-1379593155);
                    SubscriptionContent.SubscriptionTitle(applyStyleModifier2, resource, textAlign, group, 0, 0);
                    group.I();
                    break;
                case "question":
                    group.S(-1379596807);
                    PaywallQuestions.renderTitle(applyStyleModifier2, resource, textAlign, group, 0, 0);
                    group.I();
                    break;
                case "gift":
                    group.S(-1379608715);
                    GiftScreens.GiftTitle(applyStyleModifier2, resource, textAlign, group, 0, 0);
                    group.I();
                    break;
                case "link":
                    group.S(-1379603147);
                    PaywallLinkKt.LinkTitle(applyStyleModifier2, resource, textAlign, group, 0, 0);
                    group.I();
                    break;
                case "form":
                    group.S(-1379605931);
                    PaywallComposables2.FormTitle(applyStyleModifier2, resource, textAlign, group, 0, 0);
                    group.I();
                    break;
                default:
                    group.S(180296817);
                    group.I();
                    break;
            }
        }
        else {
            group.y();
        }

        // The RecomposeUpdate carries the original flags i and kind 13, and it is registered only
        // when the scope is non-null.
        ScopeUpdateScope scope = group.x();
        if (scope != null) {
            scope.a(new RecomposeUpdate(i, (byte)13));
        }
    }

    public static final UnitValue DynamicTitleBlockAt(int i, Composer composer, int flags) {
        // The lowest bit of the flags is set before they pass through RecomposeScopeImplKt.a, so
        // flags 4 become 5 and flags 5 stay 5.
        DynamicTitleBlock(composer, RecomposeScopeImplKt.a(i | 1));
        return UnitValue.INSTANCE;
    }
}
