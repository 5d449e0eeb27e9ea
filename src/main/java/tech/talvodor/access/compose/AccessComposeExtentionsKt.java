package tech.talvodor.access.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambda;

import tech.talvodor.core.a13;
import tech.talvodor.access.Access;
import tech.talvodor.access.PaywallMode;
import tech.talvodor.core.ActionHandler2;
import tech.talvodor.core.ComposeModifier;
import tech.talvodor.core.ComposeModifierCompanion;
import tech.talvodor.core.EmptyComposable;
import tech.talvodor.core.PaywallController;
import tech.talvodor.core.PaywallEffect;
import tech.talvodor.core.PaywallView;

public final class AccessComposeExtentionsKt {
    @Composable
    public static final a13 returnPaywallComposable(Access access, ComposeModifier composeModifier, String str, PaywallMode paywallMode, ActionHandler2 actionHandler2, Composer composer, int i, int i2) {
        // Bit 2 of i2 marks an omitted id, so "page" is used; bits 4 and 8 likewise default the
        // mode to SNIPPET and the handler to null.
        if ((i2 & 2) != 0) {
            str = "page";
        }
        if ((i2 & 4) != 0) {
            paywallMode = PaywallMode.SNIPPET;
        }
        PaywallMode paywallMode2 = paywallMode;
        if ((i2 & 8) != 0) {
            actionHandler2 = null;
        }
        PaywallController paywall = access.getPaywall$AccessAndroid_release();
        // The caller's flag word is shifted right by three before its bits are reused for the
        // render call.
        int shifted = i >> 3;
        int flags = shifted & 0x1ffe;
        // The view is looked up on every call with a null second argument; nothing is remembered
        // between compositions here.
        PaywallView view = paywall.findPaywall(str, null);
        ComposableLambda lambda = null;
        if (view == null) {
            composer.S(1374859071);
            composer.I();
        } else {
            composer.S(1568370946);
            int renderFlags = flags >> 3;
            // The render flags always carry 0x1000 on top of bits copied from the caller's word.
            lambda = view.render(composeModifier, paywallMode2, actionHandler2, composer, shifted & 0xe | renderFlags & 0x70 | renderFlags & 0x380 | 0x1000);
            composer.I();
        }
        // nothing to show when no paywall is known for this page
        if (lambda == null) {
            return EmptyComposable.PAYWALL;
        }
        return lambda;
    }

    @Composable
    public static final a13 preview(Access access, String str, PaywallMode paywallMode, ActionHandler2 actionHandler2, Composer composer, int i, int i2) {
        // Bits 2 and 4 of i2 default the mode to SNIPPET and the handler to null.
        if ((i2 & 2) != 0) {
            paywallMode = PaywallMode.SNIPPET;
        }
        if ((i2 & 4) != 0) {
            actionHandler2 = null;
        }
        PaywallController paywall = access.getPaywall$AccessAndroid_release();
        int shifted = i >> 3;
        int flags = shifted & 0x3fe;
        // remembered holder for the paywall view once it has been loaded
        Object remembered = composer.g();
        Object empty = Composer.Companion.a;
        // The holder is created only while the stored value still equals the empty marker, so
        // later compositions reuse the same state object.
        if (remembered == empty) {
            remembered = SnapshotStateKt.f(null);
            composer.J(remembered);
        }
        MutableState state = (MutableState) remembered;
        boolean paywallChanged = composer.l(paywall);
        // For the id bits b = shifted & 0xe, b ^ 6 > 4 asks the composer about str; e.g. b = 0
        // gives 6 and asks, b = 4 gives 2 and is then forced true by (4 & 6) == 4, and b = 2 gives
        // 4 and yields false without asking.
        boolean moduleChanged = (((shifted & 0xe) ^ 6) > 4 && composer.R(str)) || (shifted & 6) == 4;
        Object effect = composer.g();
        // A new PaywallEffect holding the controller, id and state replaces the stored one when
        // either check reports a change or nothing has been stored yet.
        if (moduleChanged || paywallChanged || effect == empty) {
            effect = new PaywallEffect(paywall, str, state, null);
            composer.J(effect);
        }
        EffectsKt.d(composer, str, (a13) effect);
        // The view stays null, and the PREVIEW fallback is returned, until something writes a view
        // into the state.
        PaywallView view = (PaywallView) state.getValue();
        int shiftedFlags = flags << 3;
        // viewFlags always contains 0x46 in addition to bits moved up from the caller's word.
        int viewFlags = shiftedFlags & 0x1c00 | (shiftedFlags & 0x380 | 0x46);
        ComposableLambda lambda = null;
        if (view == null) {
            composer.S(-165367296);
            composer.I();
        } else {
            composer.S(2072875553);
            int renderFlags = viewFlags >> 3;
            // The companion modifier is passed because preview takes no modifier of its own.
            lambda = view.render(ComposeModifierCompanion.INSTANCE, paywallMode, actionHandler2, composer, renderFlags & 0x380 | (renderFlags & 0x70 | 6) | 0x1000);
            composer.I();
        }
        if (lambda == null) {
            return EmptyComposable.PREVIEW;
        }
        return lambda;
    }
}
