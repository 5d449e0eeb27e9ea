/*
 * Builds seven preview composable lambdas once in the static initializer and supplies the content
 * functions behind them: an info icon, two GDPR tooltip texts and two bottom sheets. Each icon and
 * tooltip function runs its drawing only when composer.H returns true for the changed flags;
 * otherwise it calls composer.y(). Colours come from the ThemeColors returned by composer.z for
 * ThemeColorLocals.LocalColors. The bottom-sheet functions embed the tooltip lambdas declared
 * here, so they rely on the static initializer having run.
 */
package tech.talvodor.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class ComposableSingletons {
    public static final ComposableLambda bottomSheetPreview;
    public static final ComposableLambda gdprRightsTooltipPreview;
    public static final ComposableLambda gdprTitleTooltipPreview;
    public static final ComposableLambda infoIconDarkPreview;
    public static final ComposableLambda infoIconLightPreview;
    public static final ComposableLambda infoIconPreview;
    public static final ComposableLambda infoIconRtlPreview;

    static {
        // Each field wraps a ContentLambdas or IconLambdas object picked by its byte argument; the
        // first argument is that lambda's fixed integer key, and all seven pass false.
        ContentLambdas contentLambdas = new ContentLambdas((byte) 15);
        infoIconPreview = new ComposableLambdaImpl(-1251296929, false, contentLambdas);
        gdprTitleTooltipPreview = new ComposableLambdaImpl(-905716800, false, new ContentLambdas((byte) 16));
        infoIconDarkPreview = new ComposableLambdaImpl(-1965985966, false, new IconLambdas((byte) 10));
        infoIconRtlPreview = new ComposableLambdaImpl(-1600671476, false, new ContentLambdas((byte) 17));
        gdprRightsTooltipPreview = new ComposableLambdaImpl(-1312278813, false, new ContentLambdas((byte) 18));
        infoIconLightPreview = new ComposableLambdaImpl(930503413, false, new IconLambdas((byte) 11));
        bottomSheetPreview = new ComposableLambdaImpl(-2127386833, false, new ContentLambdas((byte) 19));
    }

    /**
     * Draws the info icon at size 24 with content description "Info", tinted with the theme's
     * iconTint.
     */
    public static final UnitValue infoIconContent(Composer composer, int changed) {
        if (composer.H(changed & 1, (changed & 3) != 2)) {
            UiModifier iconModifier = SizeModifiers.size(ModifierRoot.INSTANCE, 24);
            IconComposables.icon(AppIcons.info(), "Info", iconModifier, ((ThemeColors) composer.z(ThemeColorLocals.LocalColors)).iconTint, composer, 432, 0);
        } else {
            composer.y();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Body identical to infoIconContent.
     */
    public static final UnitValue infoIconDarkContent(Composer composer, int changed) {
        if (composer.H(changed & 1, (changed & 3) != 2)) {
            UiModifier iconModifier = SizeModifiers.size(ModifierRoot.INSTANCE, 24);
            IconComposables.icon(AppIcons.info(), "Info", iconModifier, ((ThemeColors) composer.z(ThemeColorLocals.LocalColors)).iconTint, composer, 432, 0);
        } else {
            composer.y();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Body identical to infoIconContent.
     */
    public static final UnitValue infoIconRtlContent(Composer composer, int changed) {
        if (composer.H(changed & 1, (changed & 3) != 2)) {
            UiModifier iconModifier = SizeModifiers.size(ModifierRoot.INSTANCE, 24);
            IconComposables.icon(AppIcons.info(), "Info", iconModifier, ((ThemeColors) composer.z(ThemeColorLocals.LocalColors)).iconTint, composer, 432, 0);
        } else {
            composer.y();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Shows the text keyed "gdpr_conformity_title_tooltip" in the theme text colour, leaving every
     * other PaywallText argument at null, zero or false.
     */
    public static final UnitValue gdprTitleTooltipContent(Composer composer, int changed) {
        if (composer.H(changed & 1, (changed & 3) != 2)) {
            long textColor = ((ThemeColors) composer.z(ThemeColorLocals.LocalColors)).text;
            PaywallTextKt.PaywallText(null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, "gdpr_conformity_title_tooltip", null, composer, 0, 1572864, 196605);
        } else {
            composer.y();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Same as gdprTitleTooltipContent but with the "gdpr_rights_tooltip" key.
     */
    public static final UnitValue gdprRightsTooltipContent(Composer composer, int changed) {
        if (composer.H(changed & 1, (changed & 3) != 2)) {
            long textColor = ((ThemeColors) composer.z(ThemeColorLocals.LocalColors)).text;
            PaywallTextKt.PaywallText(null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, "gdpr_rights_tooltip", null, composer, 0, 1572864, 196605);
        } else {
            composer.y();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Places the rights tooltip lambda inside a sheet container on the theme background; this
     * function has no H/y branch, so the container call is always made.
     */
    public static final UnitValue bottomSheetContent(SheetScope sheetContent, Composer composer, int changed) {
        SheetContainers.container(sheetContent, null, 0.0f, null, 0L, ((ThemeColors) composer.z(ThemeColorLocals.LocalColors)).background, gdprRightsTooltipPreview, composer, (changed & 14) | 805306368, 223);
        return UnitValue.INSTANCE;
    }

    /**
     * Same as bottomSheetContent but embeds the title tooltip lambda.
     */
    public static final UnitValue bottomSheetSecondaryContent(SheetScope sheetContent, Composer composer, int changed) {
        SheetContainers.container(sheetContent, null, 0.0f, null, 0L, ((ThemeColors) composer.z(ThemeColorLocals.LocalColors)).background, gdprTitleTooltipPreview, composer, (changed & 14) | 805306368, 223);
        return UnitValue.INSTANCE;
    }
}
