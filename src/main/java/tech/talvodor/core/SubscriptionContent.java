/*
 * Builds a paywall's subscription screen from Compose composables. SubscriptionHeader and
 * SubscriptionLogo each emit a layout node holding a title, a description, a subscribe button and
 * an actions block, and SubscriptionLogo first shows a brand logo from the paywall state's page
 * config. Every composable packs its arguments' change state into bit flags and passes matching
 * slices of those flags to the children it calls. When current.x() returns a scope, each
 * composable hands it an update object that holds its arguments. The restart methods re-enter a
 * composable with bit 0 of the saved flags set, and SubscriptionActions shows its links and
 * secondary action only when the shared PaywallState enables them.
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

/**
 * The changed-flags int gives each argument a three-bit slot starting at bit 1 (masks 6, 48, 384,
 * 3072, 24576), and bit 0 stands apart from these slots; the default mask has one bit per argument
 * (1, 2, 4, 8, 16).
 */
public abstract class SubscriptionContent {
    // In every composable here the "changed" flags record which arguments changed,
    // and the "default" flags mark the arguments left at their default values.
    public static final void SubscriptionHeader(ComposeModifier composeModifier, ComposeModifier composeModifier2, ComposeTextStyle composeTextStyle, Composer composer, int i, int i2) {
        // Each composable here passes its own distinct constant to composer.r and works on the
        // returned Composer from then on, while i4 builds up from the caller's flags i.
        Composer current = composer.r(86651530);
        int i3 = i2 & 1;
        int i4;
        ComposeModifier modifier;
        // Modifier slot (mask 6): a defaulted modifier gets the full value 6, a slot the caller
        // left at 0 becomes 4 when current.R(modifier) is true and 2 otherwise, and a nonzero slot
        // from the caller is kept.
        if (i3 != 0) {
            i4 = i | 6;
            modifier = composeModifier;
        } else if ((i & 6) == 0) {
            modifier = composeModifier;
            i4 = (current.R(composeModifier) ? 4 : 2) | i;
        } else {
            modifier = composeModifier;
            i4 = i;
        }
        // The button modifier follows the same rule in the next slot: 48 when defaulted, otherwise
        // 32 or 16 unless the caller already filled mask 48.
        int i5 = i2 & 2;
        ComposeModifier buttonModifier;
        if (i5 != 0) {
            i4 |= 48;
            buttonModifier = composeModifier2;
        } else if ((i & 48) == 0) {
            buttonModifier = composeModifier2;
            i4 |= current.R(composeModifier2) ? 32 : 16;
        } else {
            buttonModifier = composeModifier2;
        }
        // composeTextStyle has no default bit, so its slot is computed as 256 or 128 only when the
        // caller left mask 384 at 0.
        if ((i & 384) == 0) {
            i4 |= current.R(composeTextStyle) ? 256 : 128;
        }
        // 147 selects bit 0 plus each slot's low bit (2, 16, 128), so the second argument is false
        // only when bit 0 is clear and every slot's low bit is set; for example, i=0, i2=0 with
        // all three R checks false gives 2|16|128 = 146. The body runs only when current.H returns
        // true, and otherwise current.y() is called.
        if (current.H(i4 & 1, (i4 & 147) != 146)) {
            ComposeModifierCompanion companion = ComposeModifierCompanion.INSTANCE;
            // Defaulted modifiers are swapped for the companion only here, after the flags are
            // settled, so the flag computation above sees the caller's values.
            if (i3 != 0) {
                modifier = companion;
            }
            buttonModifier = i5 != 0 ? companion : buttonModifier;
            // The caller's modifier is wrapped by SizeModifiers.fill with fraction 1.0f, and this
            // wrapped modifier, not the raw one, is the one materialized for the layout node.
            ComposeModifier filled = SizeModifiers.fill(modifier, 1.0f);
            Arrangement arrangement = EdgeTreatment.HORIZONTAL;
            ColumnMeasurePolicy measurePolicy = ColumnMeasurePolicies.create(new ArrangementSpec(16.0f, true, new SaverFunction((byte) 0)), arrangement, current, 54);
            // Long.hashCode folds the long from current.A() into an int by XORing its high and low
            // halves, and the result later feeds ComposerUpdates.update.
            int hashCode = Long.hashCode(current.A());
            PersistentCompositionLocalMap sharedData = current.D();
            ComposeModifier materialized = HttpCalls.materialize(current, filled);
            ThemeDefaults defaults = ComposeNodeInfo.DEFAULTS;
            StyleFactory style = ThemeDefaults.defaultStyle;
            // current.w() must be non-null; otherwise ComposablesKt.a() is called and the method
            // ends with an exception, so no node is emitted.
            if (current.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            current.t();
            // current.m() chooses between passing ThemeDefaults' default style factory to
            // current.n and calling current.F(); the node setup below runs after either branch.
            if (current.m()) {
                current.n(style);
            } else {
                current.F();
            }
            ComposeNodeInvoker.invoke(defaults, current, measurePolicy, current, sharedData);
            Updater.c(current, materialized, ComposerUpdates.update(defaults, current, hashCode, current));
            StaticProvidableCompositionLocal local = LocalContent.typography;
            // Each text child gets the theme typography read from LocalContent.typography, copied
            // with composeTextStyle passed in, plus alignment 3 and default mask 1, so its
            // modifier is defaulted and its changed flags are 0.
            SubscriptionTitle(null, ComposeShape.copy(((Typography) current.z(local)).titleStyle, 0L, 0L, null, composeTextStyle, 0L, 0, 0L, null, 16777183), 3, current, 0, 1);
            SubscriptionDescription(null, ComposeShape.copy(((Typography) current.z(local)).bodyStyle, 0L, 0L, null, composeTextStyle, 0L, 0, 0L, null, 16777183), 3, current, 0, 1);
            // i4 << 3 & 896 moves this method's button-modifier slot (bits 4-6) into
            // SubscribeButton's third slot (bits 7-9); mask 17 (1 | 16) defaults the button's
            // modifier and colors, which are passed as null.
            SubscribeButton(null, ComposeShape.copy(((Typography) current.z(local)).bodyStyle, 0L, 0L, null, composeTextStyle, 0L, 0, 0L, null, 16777183), buttonModifier, 3, null,
                    current, i4 << 3 & 896, 17);
            // i4 >> 3 & 112 moves the composeTextStyle slot (bits 7-9) into SubscriptionActions'
            // second slot (bits 4-6), and | 6 sets the first slot to 6 for the fill modifier built
            // here.
            SubscriptionActions(SizeModifiers.fill(companion, 1.0f), composeTextStyle, current, i4 >> 3 & 112 | 6, 0);
            current.P();
        } else {
            current.y();
        }
        // The update captures the caller's original i and i2 rather than i4, together with the
        // modifiers as they stand after any defaulting.
        ScopeUpdateScope scope = current.x();
        if (scope != null) {
            SubscriptionHeaderUpdate subscriptionHeaderUpdate = new SubscriptionHeaderUpdate(modifier, buttonModifier, composeTextStyle, i, i2, (byte) 3);
            scope.a(subscriptionHeaderUpdate);
        }
    }

    /**
     * Renders the "subscription_title" text through PaywallText.render; the int i is the
     * alignment, wrapped in ComposeTextAlign, and it is defaulted to 5 when bit 4 of the default
     * mask is set.
     */
    public static final void SubscriptionTitle(ComposeModifier composeModifier, ComposeShape composeShape, int i, Composer composer, int i2, int i3) {
        Composer current = composer.r(1897723955);
        int i4 = i3 & 1;
        int i5;
        ComposeModifier modifier;
        if (i4 != 0) {
            i5 = i2 | 6;
            modifier = composeModifier;
        } else if ((i2 & 6) == 0) {
            modifier = composeModifier;
            i5 = (current.R(composeModifier) ? 4 : 2) | i2;
        } else {
            modifier = composeModifier;
            i5 = i2;
        }
        int i6 = i3 & 2;
        ComposeShape textStyle;
        if (i6 != 0) {
            i5 |= 48;
            textStyle = composeShape;
        } else if ((i2 & 48) == 0) {
            textStyle = composeShape;
            i5 |= current.R(composeShape) ? 32 : 16;
        } else {
            textStyle = composeShape;
        }
        if ((i2 & 384) == 0) {
            int i7;
            // A defaulted alignment always gets slot value 128, even when current.i(i) would
            // return true, so it never reads as 256.
            if ((i3 & 4) == 0 && current.i(i)) {
                i7 = 256;
            } else {
                i7 = 128;
            }
            i5 |= i7;
        }
        if (current.H(i5 & 1, (i5 & 147) != 146)) {
            current.q();
            // When bit 0 of the caller's flags is set and current.E() is false, the passed
            // arguments are kept and a defaulted alignment only has its slot cleared; otherwise
            // defaults are filled in: the companion modifier, ComposeShape.DEFAULT and alignment
            // 5.
            if ((i2 & 1) != 0 && !current.E()) {
                current.y();
                if ((i3 & 4) != 0) {
                    // -897 is ~896, so this clears bits 7-9, the whole alignment slot.
                    i5 &= -897;
                }
            } else {
                if (i4 != 0) {
                    modifier = ComposeModifierCompanion.INSTANCE;
                }
                if (i6 != 0) {
                    textStyle = ComposeShape.DEFAULT;
                }
                if ((i3 & 4) != 0) {
                    i5 &= -897;
                    i = 5;
                }
            }
            current.Q();
            // i5 & 14 forwards the modifier slot, i5 << 18 & 234881024 moves the alignment slot
            // (bits 7-9) to bits 25-27 for the ComposeTextAlign argument, i5 << 12 & 458752 moves
            // the style slot (bits 4-6) to bits 16-18 for textStyle, and 1572864 (6 << 18) gives
            // the constant tag string slot value 6.
            PaywallText.render(modifier, 0L, 0L, null, null, null, 0L, null, new ComposeTextAlign(i), 0L, 0, false, 0, 0, null, textStyle,
                    "subscription_title", null, current, i5 & 14 | i5 << 18 & 234881024,
                    i5 << 12 & 458752 | 1572864, 163582);
        } else {
            current.y();
        }
        ScopeUpdateScope scope = current.x();
        if (scope != null) {
            // Captures i after any defaulting, so the update holds 5 rather than the caller's
            // value when alignment was defaulted.
            SubscriptionTextUpdate subscriptionTextUpdate = new SubscriptionTextUpdate(modifier, textStyle, i, i2, i3, (byte) 8);
            scope.a(subscriptionTextUpdate);
        }
    }

    public static final UnitValue restartSubscriptionTitle(ComposeModifier composeModifier, ComposeShape composeShape, int i, int i2, int i3, Composer composer, int i4) {
        // Re-invokes SubscriptionTitle with bit 0 of the saved flags set (i2 | 1, passed through
        // RecomposeScopeImplKt.a); bit 0 is what the callee tests before keeping its passed
        // arguments.
        SubscriptionTitle(composeModifier, composeShape, i, composer, RecomposeScopeImplKt.a(i2 | 1), i3);
        return UnitValue.INSTANCE;
    }

    public static final UnitValue restartSubscriptionHeader(ComposeModifier composeModifier, ComposeModifier composeModifier2, ComposeTextStyle composeTextStyle, int i, int i2, Composer composer, int i3) {
        // Same re-entry pattern for SubscriptionHeader: bit 0 is set on the saved flags i, and the
        // default mask i2 passes unchanged.
        SubscriptionHeader(composeModifier, composeModifier2, composeTextStyle, composer, RecomposeScopeImplKt.a(i | 1), i2);
        return UnitValue.INSTANCE;
    }

    public static final UnitValue restartSubscriptionActions(ComposeModifier composeModifier, ComposeTextStyle composeTextStyle, int i, int i2, Composer composer, int i3) {
        // Same re-entry pattern for SubscriptionActions, with its default mask i2 passed
        // unchanged.
        SubscriptionActions(composeModifier, composeTextStyle, composer, RecomposeScopeImplKt.a(i | 1), i2);
        return UnitValue.INSTANCE;
    }

    /**
     * Matches SubscriptionTitle step for step except for its composer constant, the
     * "subscription_desc" tag and update tag 9, so a change to the flag logic belongs in both.
     */
    public static final void SubscriptionDescription(ComposeModifier composeModifier, ComposeShape composeShape, int i, Composer composer, int i2, int i3) {
        Composer current = composer.r(-625273858);
        int i4 = i3 & 1;
        int i5;
        ComposeModifier modifier;
        if (i4 != 0) {
            i5 = i2 | 6;
            modifier = composeModifier;
        } else if ((i2 & 6) == 0) {
            modifier = composeModifier;
            i5 = (current.R(composeModifier) ? 4 : 2) | i2;
        } else {
            modifier = composeModifier;
            i5 = i2;
        }
        int i6 = i3 & 2;
        ComposeShape textStyle;
        if (i6 != 0) {
            i5 |= 48;
            textStyle = composeShape;
        } else if ((i2 & 48) == 0) {
            textStyle = composeShape;
            i5 |= current.R(composeShape) ? 32 : 16;
        } else {
            textStyle = composeShape;
        }
        if ((i2 & 384) == 0) {
            int i7;
            if ((i3 & 4) == 0 && current.i(i)) {
                i7 = 256;
            } else {
                i7 = 128;
            }
            i5 |= i7;
        }
        if (current.H(i5 & 1, (i5 & 147) != 146)) {
            current.q();
            if ((i2 & 1) != 0 && !current.E()) {
                current.y();
                if ((i3 & 4) != 0) {
                    i5 &= -897;
                }
            } else {
                if (i4 != 0) {
                    modifier = ComposeModifierCompanion.INSTANCE;
                }
                if (i6 != 0) {
                    textStyle = ComposeShape.DEFAULT;
                }
                if ((i3 & 4) != 0) {
                    i5 &= -897;
                    i = 5;
                }
            }
            current.Q();
            PaywallText.render(modifier, 0L, 0L, null, null, null, 0L, null, new ComposeTextAlign(i), 0L, 0, false, 0, 0, null, textStyle,
                    "subscription_desc", null, current, i5 & 14 | i5 << 18 & 234881024,
                    i5 << 12 & 458752 | 1572864, 163582);
        } else {
            current.y();
        }
        ScopeUpdateScope scope = current.x();
        if (scope != null) {
            SubscriptionTextUpdate subscriptionTextUpdate = new SubscriptionTextUpdate(modifier, textStyle, i, i2, i3, (byte) 9);
            scope.a(subscriptionTextUpdate);
        }
    }

    public static final UnitValue restartSubscriptionDescription(ComposeModifier composeModifier, ComposeShape composeShape, int i, int i2, int i3, Composer composer, int i4) {
        // Same re-entry pattern for SubscriptionDescription, which keeps its alignment and default
        // mask as saved.
        SubscriptionDescription(composeModifier, composeShape, i, composer, RecomposeScopeImplKt.a(i2 | 1), i3);
        return UnitValue.INSTANCE;
    }

    public static final UnitValue restartSubscriptionLogo(ComposeModifier composeModifier, int i, int i2, Composer composer, int i3) {
        // Same re-entry pattern for SubscriptionLogo, which has only the modifier argument.
        SubscriptionLogo(composeModifier, composer, RecomposeScopeImplKt.a(i | 1), i2);
        return UnitValue.INSTANCE;
    }

    /**
     * The logo variant reads PaywallState from CompositionLocals2.localPaywallState and shows the
     * page config's brandLogo before the same children as SubscriptionHeader, but it uses the
     * typography unchanged and takes no caller style.
     */
    public static final void SubscriptionLogo(ComposeModifier composeModifier, Composer composer, int i, int i2) {
        Composer current = composer.r(-1231748327);
        int i3 = i2 & 1;
        int i4;
        ComposeModifier modifier;
        if (i3 != 0) {
            i4 = i | 6;
            modifier = composeModifier;
        } else if ((i & 6) == 0) {
            modifier = composeModifier;
            i4 = (current.R(composeModifier) ? 4 : 2) | i;
        } else {
            modifier = composeModifier;
            i4 = i;
        }
        // With one argument, mask 3 covers bit 0 and the modifier slot's low bit; for example, i=0
        // with R false gives i4 = 2, which makes the second argument to current.H false.
        if (current.H(i4 & 1, (i4 & 3) != 2)) {
            ComposeModifierCompanion companion = ComposeModifierCompanion.INSTANCE;
            if (i3 != 0) {
                modifier = companion;
            }
            PaywallConfig config = ((PaywallState) current.z(CompositionLocals2.localPaywallState)).config;
            PageConfig pageConfig = config.page;
            Arrangement arrangement = EdgeTreatment.HORIZONTAL;
            ColumnMeasurePolicy measurePolicy = ColumnMeasurePolicies.create(new ArrangementSpec(16.0f, true, new SaverFunction((byte) 0)), arrangement, current, 54);
            int hashCode = Long.hashCode(current.A());
            PersistentCompositionLocalMap sharedData = current.D();
            // Unlike SubscriptionHeader, the caller's modifier is materialized as is, without a
            // fill wrapper.
            ComposeModifier materialized = HttpCalls.materialize(current, modifier);
            ThemeDefaults defaults = ComposeNodeInfo.DEFAULTS;
            StyleFactory style = ThemeDefaults.defaultStyle;
            if (current.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            current.t();
            if (current.m()) {
                current.n(style);
            } else {
                current.F();
            }
            ComposeNodeInvoker.invoke(defaults, current, measurePolicy, current, sharedData);
            Updater.c(current, materialized, ComposerUpdates.update(defaults, current, hashCode, current));
            // The brandLogo entry is cast to String, so a non-String value throws
            // ClassCastException, while a null entry passes null to BrandLogo.
            BrandLogoKt.BrandLogo(null, (String) pageConfig.get("brandLogo"), current, 0, 1);
            StaticProvidableCompositionLocal local = LocalContent.typography;
            SubscriptionTitle(null, ((Typography) current.z(local)).titleStyle, 3, current, 0, 1);
            SubscriptionDescription(null, ((Typography) current.z(local)).bodyStyle, 3, current, 0, 1);
            // Mask 21 (1 | 4 | 16) defaults the button's modifier, button modifier and colors, and
            // its changed flags are 0.
            SubscribeButton(null, ((Typography) current.z(local)).bodyStyle, null, 3, null, current, 0, 21);
            // Mask 2 defaults the actions' style, which becomes ComposeTextStyle.DEFAULT when
            // SubscriptionActions fills in defaults.
            SubscriptionActions(SizeModifiers.fill(companion, 1.0f), null, current, 6, 2);
            current.P();
        } else {
            current.y();
        }
        ScopeUpdateScope scope = current.x();
        if (scope != null) {
            // Captures the caller's i and i2 together with the modifier as it stands after any
            // defaulting.
            SubscriptionLogoUpdate subscriptionLogoUpdate = new SubscriptionLogoUpdate(modifier, i, i2, (byte) 7);
            scope.a(subscriptionLogoUpdate);
        }
    }

    /**
     * Wraps a PaywallButton tagged "subscribe" in a layout node. The caller's modifier and
     * buttonModifier go to PaywallButton, and its content lambda receives the alignment i and
     * textStyle.
     */
    public static final void SubscribeButton(ComposeModifier composeModifier, ComposeShape composeShape, ComposeModifier composeModifier2, int i, ButtonColors buttonColors, Composer composer, int i2, int i3) {
        Composer current = composer.r(991276148);
        int i4 = i3 & 1;
        int i5;
        ComposeModifier modifier;
        if (i4 != 0) {
            i5 = i2 | 6;
            modifier = composeModifier;
        } else if ((i2 & 6) == 0) {
            modifier = composeModifier;
            i5 = (current.R(composeModifier) ? 4 : 2) | i2;
        } else {
            modifier = composeModifier;
            i5 = i2;
        }
        int i6 = i3 & 2;
        ComposeShape textStyle;
        if (i6 != 0) {
            i5 |= 48;
            textStyle = composeShape;
        } else if ((i2 & 48) == 0) {
            textStyle = composeShape;
            i5 |= current.R(composeShape) ? 32 : 16;
        } else {
            textStyle = composeShape;
        }
        // The five arguments use slots 6, 48, 384, 3072 and 24576; defaulted arguments (mask bits
        // 1, 2, 4, 16) get their full slot, and the int alignment is checked with current.i and
        // mask bit 8.
        int i7 = i3 & 4;
        ComposeModifier buttonModifier;
        if (i7 != 0) {
            i5 |= 384;
            buttonModifier = composeModifier2;
        } else if ((i2 & 384) == 0) {
            buttonModifier = composeModifier2;
            i5 |= current.R(composeModifier2) ? 256 : 128;
        } else {
            buttonModifier = composeModifier2;
        }
        if ((i2 & 3072) == 0) {
            int i8;
            if ((i3 & 8) == 0 && current.i(i)) {
                i8 = 2048;
            } else {
                i8 = 1024;
            }
            i5 |= i8;
        }
        int i9 = i3 & 16;
        ButtonColors colors;
        if (i9 != 0) {
            i5 |= 24576;
            colors = buttonColors;
        } else if ((i2 & 24576) == 0) {
            colors = buttonColors;
            i5 |= current.R(buttonColors) ? 16384 : 8192;
        } else {
            colors = buttonColors;
        }
        // 9363 is bit 0 plus the low bit of all five slots (2, 16, 128, 1024, 8192), and 9362 is
        // the same value without bit 0.
        if (current.H(i5 & 1, (i5 & 9363) != 9362)) {
            current.q();
            ComposeModifierCompanion companion = ComposeModifierCompanion.INSTANCE;
            if ((i2 & 1) != 0 && !current.E()) {
                current.y();
                if ((i3 & 8) != 0) {
                    // -7169 is ~7168, so this clears bits 10-12, the alignment slot.
                    i5 &= -7169;
                }
            } else {
                if (i4 != 0) {
                    modifier = companion;
                }
                if (i6 != 0) {
                    textStyle = ComposeShape.DEFAULT;
                }
                if (i7 != 0) {
                    buttonModifier = companion;
                }
                if ((i3 & 8) != 0) {
                    i5 &= -7169;
                    i = 5;
                }
                if (i9 != 0) {
                    // Defaulted colors become null, so PaywallButton then receives null colors.
                    colors = null;
                }
            }
            current.Q();
            // The node's own modifier is a fill of the companion, not of modifier, so the caller's
            // modifier reaches only PaywallButton.
            ComposeModifier filled = SizeModifiers.fill(companion, 1.0f);
            KeyedPair measurePolicy = ComposeHelpers.create(Alignments.DEFAULT, EdgeTreatment.VERTICAL, current, 6);
            int hashCode = Long.hashCode(current.A());
            PersistentCompositionLocalMap sharedData = current.D();
            ComposeModifier materialized = HttpCalls.materialize(current, filled);
            ThemeDefaults defaults = ComposeNodeInfo.DEFAULTS;
            StyleFactory style = ThemeDefaults.defaultStyle;
            if (current.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            current.t();
            if (current.m()) {
                current.n(style);
            } else {
                current.F();
            }
            ComposeNodeInvoker.invoke(defaults, current, measurePolicy, current, sharedData);
            Updater.c(current, materialized, ComposerUpdates.update(defaults, current, hashCode, current));
            // i5 & 14 forwards the modifier slot, i5 >> 3 & 112 moves buttonModifier (bits 7-9) to
            // bits 4-6, and i5 << 9 & 29360128 moves colors (bits 13-15) to bits 22-24; 100666368
            // is 6 << 9 plus 6 << 24, which gives slot value 6 to the "subscribe" string and to
            // the content lambda.
            PaywallButtons.PaywallButton(modifier, buttonModifier, null, "subscribe", null, false, null, colors,
                    ComposableLambdaKt.b(361701469, true, new SubscribeButtonLambda(i, textStyle), current), current,
                    i5 & 14 | 100666368 | i5 >> 3 & 112 | i5 << 9 & 29360128, 116);
            current.P();
        } else {
            current.y();
        }
        ScopeUpdateScope scope = current.x();
        if (scope != null) {
            // Captures i after any defaulting, and colors as null when they were defaulted.
            SubscribeButtonUpdate subscribeButtonUpdate = new SubscribeButtonUpdate(modifier, textStyle, buttonModifier, i, colors, i2, i3, (byte) 3);
            scope.a(subscribeButtonUpdate);
        }
    }

    /**
     * Lays out the optional links and the secondary action from the shared PaywallState, both
     * styled with textStyle.
     */
    public static final void SubscriptionActions(ComposeModifier composeModifier, ComposeTextStyle composeTextStyle, Composer composer, int i, int i2) {
        Composer current = composer.r(1114575963);
        int i3 = i2 & 1;
        int i4;
        ComposeModifier modifier;
        if (i3 != 0) {
            i4 = i | 6;
            modifier = composeModifier;
        } else if ((i & 6) == 0) {
            modifier = composeModifier;
            i4 = i | (current.R(composeModifier) ? 4 : 2);
        } else {
            modifier = composeModifier;
            i4 = i;
        }
        ComposeTextStyle textStyle;
        // A defaulted textStyle gets slot value 16 rather than a full 48, and current.R runs only
        // when the style is not defaulted.
        if ((i & 48) == 0) {
            int i5;
            if ((i2 & 2) == 0) {
                textStyle = composeTextStyle;
                if (current.R(composeTextStyle)) {
                    i5 = 32;
                } else {
                    i5 = 16;
                }
            } else {
                textStyle = composeTextStyle;
                i5 = 16;
            }
            i4 |= i5;
        } else {
            textStyle = composeTextStyle;
        }
        // 19 is bit 0 plus the low bits 2 and 16 of the two slots, and 18 is the same value
        // without bit 0.
        if (current.H(i4 & 1, (i4 & 19) != 18)) {
            current.q();
            if ((i & 1) != 0 && !current.E()) {
                current.y();
                if ((i2 & 2) != 0) {
                    // -113 is ~112 and clears the textStyle slot (bits 4-6); in this branch a
                    // defaulted textStyle stays as passed, possibly null, while the other branch
                    // substitutes ComposeTextStyle.DEFAULT.
                    i4 &= -113;
                }
            } else {
                if (i3 != 0) {
                    modifier = ComposeModifierCompanion.INSTANCE;
                }
                if ((i2 & 2) != 0) {
                    i4 &= -113;
                    textStyle = ComposeTextStyle.DEFAULT;
                }
            }
            current.Q();
            PaywallState paywallState = (PaywallState) current.z(CompositionLocals2.localPaywallState);
            Arrangement arrangement = EdgeTreatment.HORIZONTAL;
            KeyedPair measurePolicy = ComposeHelpers.create(new ArrangementSpec(30.0f, true, new ColumnItemSpacing(arrangement, (byte) 1)), EdgeTreatment.VERTICAL, current, 6);
            int hashCode = Long.hashCode(current.A());
            PersistentCompositionLocalMap sharedData = current.D();
            ComposeModifier materialized = HttpCalls.materialize(current, modifier);
            ThemeDefaults defaults = ComposeNodeInfo.DEFAULTS;
            StyleFactory style = ThemeDefaults.defaultStyle;
            if (current.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            current.t();
            if (current.m()) {
                current.n(style);
            } else {
                current.F();
            }
            ComposeNodeInvoker.invoke(defaults, current, measurePolicy, current, sharedData);
            Updater.c(current, materialized, ComposerUpdates.update(defaults, current, hashCode, current));
            // linksVisible is invoked on each pass through this branch and unboxed, so it must
            // return a non-null Boolean or a NullPointerException follows; i4 & 112 forwards the
            // textStyle slot, and mask 1 defaults the links' modifier.
            if ((Boolean) paywallState.linksVisible.invoke()) {
                current.S(401959570);
                PaywallLinksKt.PaywallLinks(null, textStyle, current, i4 & 112, 1);
            } else {
                // Each conditional calls current.S with a constant and then current.I, so the call
                // sequence has the same shape whichever branch runs; both empty branches use
                // 397847947.
                current.S(397847947);
            }
            current.I();
            // secondaryVisible is a plain field read, unlike linksVisible, and SecondaryAction
            // gets the same flag forwarding.
            if (paywallState.secondaryVisible) {
                current.S(402057902);
                PaywallComposablesKt.SecondaryAction(null, textStyle, current, i4 & 112, 1);
            } else {
                current.S(397847947);
            }
            current.I();
            current.P();
        } else {
            current.y();
        }
        ScopeUpdateScope scope = current.x();
        if (scope != null) {
            // Captures the caller's flags together with the modifier and style as they stand after
            // any defaulting.
            SubscriptionActionsUpdate subscriptionActionsUpdate = new SubscriptionActionsUpdate(modifier, textStyle, i, i2, (byte) 6);
            scope.a(subscriptionActionsUpdate);
        }
    }

    public static final UnitValue restartSubscribeButton(ComposeModifier composeModifier, ComposeShape composeShape, ComposeModifier composeModifier2, int i, ButtonColors buttonColors, int i2, int i3, Composer composer, int i4) {
        // Re-enters SubscribeButton with all five saved arguments, bit 0 set on the flags and the
        // default mask unchanged.
        SubscribeButton(composeModifier, composeShape, composeModifier2, i, buttonColors, composer, RecomposeScopeImplKt.a(i2 | 1), i3);
        return UnitValue.INSTANCE;
    }
}
