/*
 * Builds a gift screen as Compose UI. GiftContent and BrandHeader each lay out a full-width column
 * with 16f spacing and AlignmentDefaults.CENTER, then emit GiftTitle, GiftDescription, InfoPanel
 * and AuthActions in that order. GiftContent folds the caller's titleStyle into copies of the
 * theme styles. BrandHeader first shows a logo named by the paywall page strings and then uses the
 * theme styles unchanged. Every composable packs per-parameter state into $dirty, three bits per
 * parameter above bit 0, and treats parameters flagged in $default as defaulted.
 */
package tech.talvodor.core;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class GiftScreens {
    /**
     * Bit 0 of $default defaults modifier to ModifierCompanion.INSTANCE and bit 1 does the same
     * for contentModifier. titleStyle has no default bit. The $changed slots for the three
     * parameters are masked 6, 0x30 and 0x180.
     */
    public static final void GiftContent(ComposeModifier modifier, ComposeModifier contentModifier, ComposeTextStyle titleStyle, Composer $composer, int $changed, int $default) {
        // getClass on a null titleStyle throws NullPointerException before any composer call.
        titleStyle.getClass();
        Composer $composer2 = $composer.r(889137700);
        int modifierDefault = $default & 1;
        int $dirty;
        ComposeModifier modifier2;
        if (modifierDefault != 0) {
            // A defaulted parameter gets 6 in its slot and is not compared.
            $dirty = $changed | 6;
            modifier2 = modifier;
        } else if (($changed & 6) == 0) {
            modifier2 = modifier;
            // The slot becomes 4 when R returns true for modifier and 2 otherwise, and the
            // caller's other bits are kept.
            $dirty = ($composer2.R(modifier) ? 4 : 2) | $changed;
        } else {
            modifier2 = modifier;
            $dirty = $changed;
        }
        int contentModifierDefault = $default & 2;
        ComposeModifier contentModifier2;
        if (contentModifierDefault != 0) {
            // 0x30 is the value 6 shifted into the second slot, the same marking a defaulted
            // modifier gets.
            $dirty |= 0x30;
            contentModifier2 = contentModifier;
        } else if (($changed & 0x30) == 0) {
            contentModifier2 = contentModifier;
            $dirty |= $composer2.R(contentModifier) ? 32 : 16;
        } else {
            contentModifier2 = contentModifier;
        }
        // titleStyle is compared only when the caller left its 0x180 slot at zero; otherwise the
        // caller's bits stand.
        if (($changed & 0x180) == 0) {
            $dirty |= $composer2.R(titleStyle) ? 256 : 128;
        }
        // 0x93 keeps bit 0 plus the low bit of each slot. The result equals 146 (0x92) only when
        // bit 0 is clear and every slot holds 2 or 6. So 0x2|0x10|0x80 passes false, while a 4 or
        // a 0 in any slot passes true.
        if ($composer2.H($dirty & 1, ($dirty & 0x93) != 146)) {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // Defaults are resolved only on this branch. When the body is skipped, modifier2 and
            // contentModifier2 keep the raw arguments, and those are what the restart scope
            // captures.
            if (modifierDefault != 0) {
                modifier2 = companion;
            }
            // A defaulted contentModifier falls back to the same companion instance.
            contentModifier2 = contentModifierDefault != 0 ? companion : contentModifier2;
            ComposeModifier fillMaxWidth = SizeModifiers.fillMaxWidth(modifier2, 1.0F);
            EdgeTreatment edgeTreatment = AlignmentDefaults.CENTER;
            ColumnPolicy columnPolicy = LayoutFactory.createColumn(new SpacedArrangement(16.0F, true, new SaverFunction((byte) 0)), edgeTreatment, $composer2, 54);
            // Long.hashCode folds the 64-bit value from A() into an int by XOR-ing its high and
            // low halves.
            int compoundKeyHash = Long.hashCode($composer2.A());
            PersistentCompositionLocalMap other = $composer2.D();
            ComposeModifier materialized = ScrollModifiers.modifierLocalsAndLayout($composer2, fillMaxWidth);
            ThemeDefaults themeDefaults = ThemeDefaultsHolder.DEFAULTS;
            // getClass acts as a null check on the shared DEFAULTS instance.
            themeDefaults.getClass();
            NodeFactory factory = ThemeDefaults.defaultStyle;
            // If w() returns null, a() runs and then throw null raises NullPointerException, so
            // the node steps below run only with a non-null result.
            if ($composer2.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            $composer2.t();
            if ($composer2.m()) {
                $composer2.n(factory);
            } else {
                $composer2.F();
            }
            // Feeds the column policy and the local map read above into the node; the Updater call
            // then applies the materialized modifier and the key hash.
            NodeInitializer.apply(themeDefaults, $composer2, columnPolicy, $composer2, other);
            Updater.c($composer2, materialized, NodeUpdaterHelper.update(themeDefaults, $composer2, compoundKeyHash, $composer2));
            StaticProvidableCompositionLocal styleLocal = ThemeLocals.style;
            // Each child's text style is a copy of a theme style from ThemeLocals.style with
            // titleStyle passed into the copy, so the caller's style reaches the title,
            // description and info text alike. $default 1 lets the child's modifier default,
            // textAlign 3 is passed explicitly, and $changed 0 leaves every slot for the child to
            // fill.
            GiftTitle(null, ComposeShape.copy(((ThemeStyle) $composer2.z(styleLocal)).titleStyle, 0L, 0L, null, titleStyle, 0L, 0, 0L, null, 16777183), 3, $composer2, 0, 1);
            GiftDescription(null, ComposeShape.copy(((ThemeStyle) $composer2.z(styleLocal)).bodyStyle, 0L, 0L, null, titleStyle, 0L, 0, 0L, null, 16777183), 3, $composer2, 0, 1);
            // $default 17 (bits 0 and 4) defaults InfoPanel's modifier and action. $dirty << 3 &
            // 0x380 moves this method's contentModifier slot from bits 4-6 to InfoPanel's third
            // slot at bits 7-9, so 0x20 becomes 0x100.
            InfoPanel(null, ComposeShape.copy(((ThemeStyle) $composer2.z(styleLocal)).bodyStyle, 0L, 0L, null, titleStyle, 0L, 0, 0L, null, 16777183), contentModifier2, 3, null,
                    $composer2, $dirty << 3 & 0x380, 17);
            // $dirty >> 3 & 0x70 moves titleStyle's slot from bits 7-9 down to AuthActions's style
            // slot, so 0x100 becomes 0x20. The | 6 marks the newly built fillMaxWidth modifier.
            AuthActions(SizeModifiers.fillMaxWidth(companion, 1.0F), titleStyle, $composer2, $dirty >> 3 & 0x70 | 6, 0);
            $composer2.P();
        } else {
            $composer2.y();
        }
        // The scope gets modifier2 and contentModifier2, resolved or raw, plus the caller's
        // original $changed and $default rather than $dirty, so re-entering with them repeats the
        // default and change-bit work above.
        ScopeUpdateScope endRestartGroup = $composer2.x();
        if (endRestartGroup != null) {
            endRestartGroup.a(new GiftContentScope(modifier2, contentModifier2, titleStyle, $changed, $default, (byte) 4));
        }
    }

    /**
     * Shows the text keyed "gift_title" through PaywallText. Bits 0, 1 and 2 of $default make
     * modifier, style and textAlign fall back to ModifierCompanion.INSTANCE, ComposeShape.DEFAULT
     * and 5.
     */
    public static final void GiftTitle(ComposeModifier modifier, ComposeShape style, int textAlign, Composer $composer, int $changed, int $default) {
        Composer $composer2 = $composer.r(854083021);
        int modifierDefault = $default & 1;
        int $dirty;
        ComposeModifier modifier2;
        if (modifierDefault != 0) {
            $dirty = $changed | 6;
            modifier2 = modifier;
        } else if (($changed & 6) == 0) {
            modifier2 = modifier;
            $dirty = ($composer2.R(modifier) ? 4 : 2) | $changed;
        } else {
            modifier2 = modifier;
            $dirty = $changed;
        }
        int styleDefault = $default & 2;
        ComposeShape style2;
        if (styleDefault != 0) {
            $dirty |= 0x30;
            style2 = style;
        } else if (($changed & 0x30) == 0) {
            style2 = style;
            $dirty |= $composer2.R(style) ? 32 : 16;
        } else {
            style2 = style;
        }
        if (($changed & 0x180) == 0) {
            int alignChanged;
            // A defaulted textAlign is not compared and gets 128. Otherwise the slot takes 256
            // when i(textAlign) returns true and 128 when it returns false.
            if (($default & 4) == 0 && $composer2.i(textAlign)) {
                alignChanged = 256;
            } else {
                alignChanged = 128;
            }
            $dirty |= alignChanged;
        }
        // This is the same 0x93 test as in GiftContent, applied to the modifier, style and
        // textAlign slots.
        if ($composer2.H($dirty & 1, ($dirty & 0x93) != 146)) {
            $composer2.q();
            // When bit 0 of $changed is set and E() returns false, the passed values stay as they
            // are. Defaults are assigned only in the else branch.
            if (($changed & 1) != 0 && !$composer2.E()) {
                $composer2.y();
                if (($default & 4) != 0) {
                    // Clearing ~0x380 makes PaywallText receive zero in the ComposeTextAlign slot
                    // whenever textAlign was defaulted.
                    $dirty &= ~0x380;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier2 = ModifierCompanion.INSTANCE;
                }
                if (styleDefault != 0) {
                    style2 = ComposeShape.DEFAULT;
                }
                if (($default & 4) != 0) {
                    $dirty &= ~0x380;
                    textAlign = 5;
                }
            }
            $composer2.Q();
            // Bits are remapped to PaywallText's slots. $dirty & 0xe passes modifier through, and
            // $dirty << 18 & 0xe000000 moves textAlign from bits 7-9 to bits 25-27, the
            // ComposeTextAlign argument's slot. In the second int, $dirty << 12 & 0x70000 moves
            // style to bits 16-18, and 0x180000 puts 6 in the slot of the "gift_title" literal.
            PaywallTextKt.PaywallText(modifier2, 0L, 0L, null, null, null, 0L, null, new ComposeTextAlign(textAlign), 0L, 0, false, 0, 0, null, style2, "gift_title", null,
                    $composer2, $dirty & 0xe | $dirty << 18 & 0xe000000, $dirty << 12 & 0x70000 | 0x180000, 163582);
        } else {
            $composer2.y();
        }
        ScopeUpdateScope endRestartGroup = $composer2.x();
        if (endRestartGroup != null) {
            // Byte 10 here and 11 in GiftDescription are the only difference between the two
            // GiftTextScope constructions.
            endRestartGroup.a(new GiftTextScope(modifier2, style2, textAlign, $changed, $default, (byte) 10));
        }
    }

    // Recomposition entry points: re-run the composable with the forced-change bit set
    public static final UnitValue GiftTitle$default(ComposeModifier modifier, ComposeShape style, int textAlign, int $changed, int $default, Composer $composer, int $force) {
        GiftTitle(modifier, style, textAlign, $composer, RecomposeScopeImplKt.a($changed | 1), $default);
        return UnitValue.INSTANCE;
    }

    public static final UnitValue GiftContent$default(ComposeModifier modifier, ComposeModifier contentModifier, ComposeTextStyle titleStyle, int $changed, int $default, Composer $composer, int $force) {
        GiftContent(modifier, contentModifier, titleStyle, $composer, RecomposeScopeImplKt.a($changed | 1), $default);
        return UnitValue.INSTANCE;
    }

    public static final UnitValue AuthActions$default(ComposeModifier modifier, ComposeTextStyle style, int $changed, int $default, Composer $composer, int $force) {
        AuthActions(modifier, style, $composer, RecomposeScopeImplKt.a($changed | 1), $default);
        return UnitValue.INSTANCE;
    }

    public static final UnitValue GiftDescription$default(ComposeModifier modifier, ComposeShape style, int textAlign, int $changed, int $default, Composer $composer, int $force) {
        GiftDescription(modifier, style, textAlign, $composer, RecomposeScopeImplKt.a($changed | 1), $default);
        return UnitValue.INSTANCE;
    }

    public static final UnitValue BrandHeader$default(ComposeModifier modifier, int $changed, int $default, Composer $composer, int $force) {
        BrandHeader(modifier, $composer, RecomposeScopeImplKt.a($changed | 1), $default);
        return UnitValue.INSTANCE;
    }

    /**
     * Takes only a modifier, defaulted by bit 0 of $default. With one slot the test below is
     * ($dirty & 3) != 2, which is false only when bit 0 is clear and the slot holds 2 or 6.
     */
    public static final void BrandHeader(ComposeModifier modifier, Composer $composer, int $changed, int $default) {
        Composer $composer2 = $composer.r(-1669344967);
        int modifierDefault = $default & 1;
        int $dirty;
        ComposeModifier modifier2;
        if (modifierDefault != 0) {
            $dirty = $changed | 6;
            modifier2 = modifier;
        } else if (($changed & 6) == 0) {
            modifier2 = modifier;
            $dirty = ($composer2.R(modifier) ? 4 : 2) | $changed;
        } else {
            modifier2 = modifier;
            $dirty = $changed;
        }
        if ($composer2.H($dirty & 1, ($dirty & 3) != 2)) {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            if (modifierDefault != 0) {
                modifier2 = companion;
            }
            // Reads the paywall context from PaywallLocals.localPaywall; page.getClass() throws
            // NullPointerException if its page is null.
            Page page = ((PaywallContext) $composer2.z(PaywallLocals.localPaywall)).page;
            page.getClass();
            PageStrings content = page.strings;
            ComposeModifier fillMaxWidth = SizeModifiers.fillMaxWidth(modifier2, 1.0F);
            EdgeTreatment edgeTreatment = AlignmentDefaults.CENTER;
            ColumnPolicy columnPolicy = LayoutFactory.createColumn(new SpacedArrangement(16.0F, true, new SaverFunction((byte) 0)), edgeTreatment, $composer2, 54);
            int compoundKeyHash = Long.hashCode($composer2.A());
            PersistentCompositionLocalMap other = $composer2.D();
            ComposeModifier materialized = ScrollModifiers.modifierLocalsAndLayout($composer2, fillMaxWidth);
            ThemeDefaults themeDefaults = ThemeDefaultsHolder.DEFAULTS;
            themeDefaults.getClass();
            NodeFactory factory = ThemeDefaults.defaultStyle;
            if ($composer2.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            $composer2.t();
            if ($composer2.m()) {
                $composer2.n(factory);
            } else {
                $composer2.F();
            }
            NodeInitializer.apply(themeDefaults, $composer2, columnPolicy, $composer2, other);
            Updater.c($composer2, materialized, NodeUpdaterHelper.update(themeDefaults, $composer2, compoundKeyHash, $composer2));
            // The page string under "brandLogo" is cast to String, so a stored value of any other
            // type throws ClassCastException.
            BrandLogoKt.BrandLogo(null, (String) content.get("brandLogo"), $composer2, 0, 1);
            StaticProvidableCompositionLocal styleLocal = ThemeLocals.style;
            // Unlike GiftContent, this passes the theme's title and body styles unmodified.
            GiftTitle(null, ((ThemeStyle) $composer2.z(styleLocal)).titleStyle, 3, $composer2, 0, 1);
            GiftDescription(null, ((ThemeStyle) $composer2.z(styleLocal)).bodyStyle, 3, $composer2, 0, 1);
            // $default 21 (bits 0, 2 and 4) defaults InfoPanel's modifier, contentModifier and
            // action, leaving the body style and textAlign 3 explicit.
            InfoPanel(null, ((ThemeStyle) $composer2.z(styleLocal)).bodyStyle, null, 3, null, $composer2, 0, 21);
            // $default 2 makes AuthActions fall back to ComposeTextStyle.DEFAULT, and $changed 6
            // marks its modifier slot.
            AuthActions(SizeModifiers.fillMaxWidth(companion, 1.0F), null, $composer2, 6, 2);
            $composer2.P();
        } else {
            $composer2.y();
        }
        ScopeUpdateScope endRestartGroup = $composer2.x();
        if (endRestartGroup != null) {
            endRestartGroup.a(new BrandHeaderScope(modifier2, $changed, $default, (byte) 9));
        }
    }

    /**
     * Follows the same flow and bit layout as GiftTitle; only the group key, the "gift_desc" text
     * key and the scope's byte tag differ.
     */
    public static final void GiftDescription(ComposeModifier modifier, ComposeShape style, int textAlign, Composer $composer, int $changed, int $default) {
        Composer $composer2 = $composer.r(1388505182);
        int modifierDefault = $default & 1;
        int $dirty;
        ComposeModifier modifier2;
        if (modifierDefault != 0) {
            $dirty = $changed | 6;
            modifier2 = modifier;
        } else if (($changed & 6) == 0) {
            modifier2 = modifier;
            $dirty = ($composer2.R(modifier) ? 4 : 2) | $changed;
        } else {
            modifier2 = modifier;
            $dirty = $changed;
        }
        int styleDefault = $default & 2;
        ComposeShape style2;
        if (styleDefault != 0) {
            $dirty |= 0x30;
            style2 = style;
        } else if (($changed & 0x30) == 0) {
            style2 = style;
            $dirty |= $composer2.R(style) ? 32 : 16;
        } else {
            style2 = style;
        }
        if (($changed & 0x180) == 0) {
            int alignChanged;
            if (($default & 4) == 0 && $composer2.i(textAlign)) {
                alignChanged = 256;
            } else {
                alignChanged = 128;
            }
            $dirty |= alignChanged;
        }
        if ($composer2.H($dirty & 1, ($dirty & 0x93) != 146)) {
            $composer2.q();
            if (($changed & 1) != 0 && !$composer2.E()) {
                $composer2.y();
                if (($default & 4) != 0) {
                    $dirty &= ~0x380;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier2 = ModifierCompanion.INSTANCE;
                }
                if (styleDefault != 0) {
                    style2 = ComposeShape.DEFAULT;
                }
                if (($default & 4) != 0) {
                    $dirty &= ~0x380;
                    textAlign = 5;
                }
            }
            $composer2.Q();
            PaywallTextKt.PaywallText(modifier2, 0L, 0L, null, null, null, 0L, null, new ComposeTextAlign(textAlign), 0L, 0, false, 0, 0, null, style2, "gift_desc", null,
                    $composer2, $dirty & 0xe | $dirty << 18 & 0xe000000, $dirty << 12 & 0x70000 | 0x180000, 163582);
        } else {
            $composer2.y();
        }
        ScopeUpdateScope endRestartGroup = $composer2.x();
        if (endRestartGroup != null) {
            endRestartGroup.a(new GiftTextScope(modifier2, style2, textAlign, $changed, $default, (byte) 11));
        }
    }

    /**
     * Wraps a PaywallButton in a full-width node. The button's label is an InfoPanelLabel lambda
     * built from textAlign and style. The five parameters use slots 6, 0x30, 0x180, 0xc00 and
     * 0x6000, and $default bits 1, 2, 4, 8 and 16 default them in that order.
     */
    public static final void InfoPanel(ComposeModifier modifier, ComposeShape style, ComposeModifier contentModifier, int textAlign, ButtonAction action, Composer $composer, int $changed, int $default) {
        Composer $composer2 = $composer.r(-2021585452);
        int modifierDefault = $default & 1;
        int $dirty;
        ComposeModifier modifier2;
        if (modifierDefault != 0) {
            $dirty = $changed | 6;
            modifier2 = modifier;
        } else if (($changed & 6) == 0) {
            modifier2 = modifier;
            $dirty = ($composer2.R(modifier) ? 4 : 2) | $changed;
        } else {
            modifier2 = modifier;
            $dirty = $changed;
        }
        int styleDefault = $default & 2;
        ComposeShape style2;
        if (styleDefault != 0) {
            $dirty |= 0x30;
            style2 = style;
        } else if (($changed & 0x30) == 0) {
            style2 = style;
            $dirty |= $composer2.R(style) ? 32 : 16;
        } else {
            style2 = style;
        }
        int contentModifierDefault = $default & 4;
        ComposeModifier contentModifier2;
        if (contentModifierDefault != 0) {
            $dirty |= 0x180;
            contentModifier2 = contentModifier;
        } else if (($changed & 0x180) == 0) {
            contentModifier2 = contentModifier;
            $dirty |= $composer2.R(contentModifier) ? 256 : 128;
        } else {
            contentModifier2 = contentModifier;
        }
        if (($changed & 0xc00) == 0) {
            int alignChanged;
            // textAlign's slot sits at bits 10-12, so its values are 2048 and 1024 rather than 256
            // and 128.
            if (($default & 8) == 0 && $composer2.i(textAlign)) {
                alignChanged = 2048;
            } else {
                alignChanged = 1024;
            }
            $dirty |= alignChanged;
        }
        int actionDefault = $default & 0x10;
        ButtonAction action2;
        if (actionDefault != 0) {
            $dirty |= 0x6000;
            action2 = action;
        } else if (($changed & 0x6000) == 0) {
            action2 = action;
            $dirty |= $composer2.R(action) ? 16384 : 8192;
        } else {
            action2 = action;
        }
        // 0x2493 keeps bit 0 and the low bit of all five slots; 9362 (0x2492) is the same pattern
        // with bit 0 clear.
        if ($composer2.H($dirty & 1, ($dirty & 0x2493) != 9362)) {
            $composer2.q();
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            if (($changed & 1) != 0 && !$composer2.E()) {
                $composer2.y();
                if (($default & 8) != 0) {
                    // ~0x1c00 clears all three of textAlign's slot bits.
                    $dirty &= ~0x1c00;
                }
            } else {
                if (modifierDefault != 0) {
                    modifier2 = companion;
                }
                if (styleDefault != 0) {
                    style2 = ComposeShape.DEFAULT;
                }
                if (contentModifierDefault != 0) {
                    contentModifier2 = companion;
                }
                if (($default & 8) != 0) {
                    $dirty &= ~0x1c00;
                    textAlign = 5;
                }
                if (actionDefault != 0) {
                    // A defaulted action becomes null and is passed to PaywallButton that way.
                    action2 = null;
                }
            }
            $composer2.Q();
            // The container always fills the width from ModifierCompanion.INSTANCE, while the
            // caller's modifier2 goes to the button.
            ComposeModifier fillMaxWidth = SizeModifiers.fillMaxWidth(companion, 1.0F);
            // FontDefaults.DEFAULT and AlignmentDefaults.START build the pair that
            // NodeInitializer.apply receives in place of a column policy.
            KeyedPair keyedPair = ComposeHelpers.rememberKeyedPair(FontDefaults.DEFAULT, AlignmentDefaults.START, $composer2, 6);
            int compoundKeyHash = Long.hashCode($composer2.A());
            PersistentCompositionLocalMap other = $composer2.D();
            ComposeModifier materialized = ScrollModifiers.modifierLocalsAndLayout($composer2, fillMaxWidth);
            ThemeDefaults themeDefaults = ThemeDefaultsHolder.DEFAULTS;
            themeDefaults.getClass();
            NodeFactory factory = ThemeDefaults.defaultStyle;
            if ($composer2.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            $composer2.t();
            if ($composer2.m()) {
                $composer2.n(factory);
            } else {
                $composer2.F();
            }
            NodeInitializer.apply(themeDefaults, $composer2, keyedPair, $composer2, other);
            Updater.c($composer2, materialized, NodeUpdaterHelper.update(themeDefaults, $composer2, compoundKeyHash, $composer2));
            // Button bits are remapped as follows. $dirty & 0xe passes modifier, and $dirty >> 3 &
            // 0x70 moves contentModifier from bits 7-9 to bits 4-6. $dirty << 9 & 0x1c00000 moves
            // action from bits 13-15 to bits 22-24, the eighth argument, and 0x6000000 puts 6 in
            // the lambda's slot. style2 and textAlign reach the button only through the captured
            // label.
            PaywallButtonKt.PaywallButton(modifier2, contentModifier2, null, null, null, false, null, action2,
                    ComposableLambdaKt.b(-2100726851, true, new InfoPanelLabel(textAlign, style2), $composer2), $composer2,
                    $dirty & 0xe | 0x6000000 | $dirty >> 3 & 0x70 | $dirty << 9 & 0x1c00000, 124);
            $composer2.P();
        } else {
            $composer2.y();
        }
        ScopeUpdateScope endRestartGroup = $composer2.x();
        if (endRestartGroup != null) {
            endRestartGroup.a(new InfoPanelScope(modifier2, style2, contentModifier2, textAlign, action2, $changed, $default, (byte) 4));
        }
    }

    /**
     * Emits up to two links, "login" and "subscribe", in a node with 30f spacing; the paywall
     * context decides on each run which ones appear.
     */
    public static final void AuthActions(ComposeModifier modifier, ComposeTextStyle style, Composer $composer, int $changed, int $default) {
        Composer $composer2 = $composer.r(-1969399621);
        int modifierDefault = $default & 1;
        int $dirty;
        if (modifierDefault != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 6) == 0) {
            $dirty = ($composer2.R(modifier) ? 4 : 2) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            // style is compared only when bit 1 of $default is clear. A defaulted style gets 16,
            // not the 6-pattern used elsewhere, and the test below checks 0x13 against 18.
            $dirty |= ($default & 2) == 0 && $composer2.R(style) ? 32 : 16;
        }
        if ($composer2.H($dirty & 1, ($dirty & 0x13) != 18)) {
            $composer2.q();
            if (($changed & 1) != 0 && !$composer2.E()) {
                $composer2.y();
                if (($default & 2) != 0) {
                    $dirty &= ~0x70;
                }
            } else {
                if (modifierDefault != 0) {
                    // modifier and style are reassigned in place, so the copies made after the
                    // branch hold resolved values on this path.
                    modifier = ModifierCompanion.INSTANCE;
                }
                if (($default & 2) != 0) {
                    $dirty &= ~0x70;
                    style = ComposeTextStyle.DEFAULT;
                }
            }
            $composer2.Q();
            PaywallContext payWallContext = (PaywallContext) $composer2.z(PaywallLocals.localPaywall);
            EdgeTreatment edgeTreatment = AlignmentDefaults.CENTER;
            KeyedPair keyedPair = ComposeHelpers.rememberKeyedPair(new SpacedArrangement(30.0F, true, new ArrangementAlignment(edgeTreatment, (byte) 1)), AlignmentDefaults.START, $composer2, 6);
            int compoundKeyHash = Long.hashCode($composer2.A());
            PersistentCompositionLocalMap other = $composer2.D();
            // The caller's modifier is materialized as given, with no fillMaxWidth wrapper added
            // here; both callers above pass fillMaxWidth(companion, 1.0F).
            ComposeModifier materialized = ScrollModifiers.modifierLocalsAndLayout($composer2, modifier);
            ThemeDefaults themeDefaults = ThemeDefaultsHolder.DEFAULTS;
            themeDefaults.getClass();
            NodeFactory factory = ThemeDefaults.defaultStyle;
            if ($composer2.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            $composer2.t();
            if ($composer2.m()) {
                $composer2.n(factory);
            } else {
                $composer2.F();
            }
            NodeInitializer.apply(themeDefaults, $composer2, keyedPair, $composer2, other);
            Updater.c($composer2, materialized, NodeUpdaterHelper.update(themeDefaults, $composer2, compoundKeyHash, $composer2));
            // showLogin is invoked on each run and its result unboxed, so a null result throws
            // NullPointerException.
            if ((Boolean) payWallContext.showLogin.invoke()) {
                $composer2.S(-2096131379);
                // $dirty & 0x70 forwards the style slot unchanged into renderLink's second slot,
                // and 6 marks the literal key in the first.
                PaywallLinksKt.renderLink("login", style, $composer2, $dirty & 0x70 | 6, 0);
            } else {
                $composer2.S(-2100053685);
            }
            $composer2.I();
            // showSubscribe is read as a plain field and tested independently of showLogin, so
            // both, either or neither link may appear.
            if (payWallContext.showSubscribe) {
                $composer2.S(-2096026103);
                PaywallLinksKt.renderLink("subscribe", style, $composer2, $dirty & 0x70 | 6, 0);
            } else {
                $composer2.S(-2100053685);
            }
            $composer2.I();
            $composer2.P();
        } else {
            $composer2.y();
        }
        // Copied after the branch so the scope sees resolved values when the body ran and the raw
        // arguments when it was skipped.
        ComposeModifier modifier2 = modifier;
        ComposeTextStyle style2 = style;
        ScopeUpdateScope endRestartGroup = $composer2.x();
        if (endRestartGroup != null) {
            endRestartGroup.a(new AuthActionsScope(modifier2, style2, $changed, $default, (byte) 7));
        }
    }

    public static final UnitValue InfoPanel$default(ComposeModifier modifier, ComposeShape style, ComposeModifier contentModifier, int textAlign, ButtonAction action, int $changed, int $default, Composer $composer, int $force) {
        InfoPanel(modifier, style, contentModifier, textAlign, action, $composer, RecomposeScopeImplKt.a($changed | 1), $default);
        return UnitValue.INSTANCE;
    }
}
