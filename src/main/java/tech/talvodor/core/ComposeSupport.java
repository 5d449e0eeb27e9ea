/*
 * Hosts composable content in a ComposeHost. host reads the view, density, namespace, layout
 * direction and secure flag from composition locals, plus a UUID from RememberSaveableKt.c. It
 * builds the ComposeHost once and then creates HostEffect, HostUpdateEffect, ContentEffect,
 * HostContentEffect and a click handler around it. Last, it emits one layout node configured with
 * a LayoutMeasurePolicy. anchoredHost turns an anchor and offset into a ComposeState and delegates
 * to host, remapping its change bits. Both functions pack per-parameter change state into
 * three-bit slots of an int, and isSecureWindow checks a view's window flags.
 */
package tech.talvodor.core;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionContext;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.saveable.RememberSaveableKt;

import java.util.UUID;

public abstract class ComposeSupport {

    /**
     * Namespace string that host passes to ComposeHost, HostEffect and HostUpdateEffect.
     */
    public static final DynamicProvidableCompositionLocal LocalNamespace;

    /**
     * Boolean that host unboxes for ComposeHost; it is used only when the host is first created,
     * so later values do not reach an existing host.
     */
    public static final DynamicProvidableCompositionLocal LocalSecure;

    /**
     * changed holds three-bit slots after bit 0: state in bits 1-3, callback in 4-6, holder in 7-9
     * and content in 10-12. Bit 2 of defaults means callback was omitted and is treated as null.
     */
    public static final void host(PaywallState state, DerivedState callback, ContentHolder holder, ComposableLambdaImpl content, Composer composer, int changed, int defaults) {
        Composer restarted = composer.r(-1772091631);
        int dirty;
        // A zero slot means the caller gave no change information, so the argument is checked
        // here. The slot becomes 4 when it differs and 2 when it does not; the later slots repeat
        // this shifted by three bits (32/16, 256/128, 2048/1024).
        if ((changed & 6) == 0) {
            dirty = (restarted.R(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        int callbackDefault = defaults & 2;
        DerivedState callbackValue;
        // An omitted callback gets slot value 48, so it never counts as changed.
        if (callbackDefault != 0) {
            dirty |= 48;
            callbackValue = callback;
        } else if ((changed & 48) == 0) {
            callbackValue = callback;
            dirty |= restarted.l(callback) ? 32 : 16;
        } else {
            callbackValue = callback;
        }

        if ((changed & 384) == 0) {
            dirty |= restarted.R(holder) ? 256 : 128;
        }

        if ((changed & 3072) == 0) {
            dirty |= restarted.l(content) ? 2048 : 1024;
        }

        // The second argument is false only when every slot reads unchanged and bit 0 is clear:
        // 2|16|128|1024 = 1170 = dirty & 1171. Then only y() runs.
        if (restarted.H(dirty & 1, (dirty & 1171) != 1170)) {
            if (callbackDefault != 0) {
                callbackValue = null;
            }

            View view = (View) restarted.z(ViewLocals.LOCAL_VIEW);
            Density density = (Density) restarted.z(CompositionLocals.LOCAL_DENSITY);
            String namespace = (String) restarted.z(ComposeSupport.LocalNamespace);
            LayoutDirection direction = (LayoutDirection) restarted.z(CompositionLocals.LOCAL_LAYOUT_DIRECTION);
            CompositionContext context = restarted.L();
            MutableState currentContent = SnapshotStateKt.j(content, restarted);
            Object[] inputs = new Object[0];
            // Throughout, when g() yields Composer.Companion.a, or a listed input check reports a
            // change, a new object is built and passed to J.
            Object uuidFactory = restarted.g();
            Object empty = Composer.Companion.a;
            if (uuidFactory == empty) {
                uuidFactory = Defaults.uuidFactory;
                restarted.J(uuidFactory);
            }

            UUID id = (UUID) RememberSaveableKt.c(inputs, (DerivedState) uuidFactory, restarted, 48);
            boolean secure = (Boolean) restarted.z(ComposeSupport.LocalSecure);
            Object remembered = restarted.g();
            // Later argument values go only to the effect objects below; content reaches the host
            // through currentContent.
            if (remembered == empty) {
                ComposeHost created = new ComposeHost(callbackValue, holder, namespace, view, density, state, id, secure);
                HostContent hostContent = new HostContent(created, currentContent, (byte) 1);
                created.setContent(context, new ComposableLambdaImpl(-297523940, true, hostContent));
                restarted.J(created);
                remembered = created;
            }

            ComposeHost host = (ComposeHost) remembered;
            boolean hostChanged = restarted.l(host);
            int callbackBits = dirty & 112;
            int holderBits = dirty & 896;
            // Rebuilt when the host, callback (slot 32), holder (slot 256), namespace or direction
            // ordinal differs; HostUpdateEffect below uses the same inputs.
            boolean effectChanged = hostChanged | callbackBits == 32 | holderBits == 256 | restarted.R(namespace) | restarted.i(direction.ordinal());
            Object effect = restarted.g();
            if (effectChanged || effect == empty) {
                effect = new HostEffect(host, callbackValue, holder, namespace, direction);
                restarted.J(effect);
            }

            EffectsKt.b(host, (EventListener2) effect, restarted);
            boolean updateChanged = restarted.l(host) | callbackBits == 32 | holderBits == 256 | restarted.R(namespace) | restarted.i(direction.ordinal());
            Object update = restarted.g();
            if (updateChanged || update == empty) {
                update = new HostUpdateEffect(host, callbackValue, holder, namespace, direction);
                restarted.J(update);
            }

            restarted.T((DerivedState) update);
            boolean stateChanged = restarted.l(host) | (dirty & 14) == 4;
            Object stateEffect = restarted.g();
            if (stateChanged || stateEffect == empty) {
                stateEffect = new ContentEffect(host, state, (byte) 2);
                restarted.J(stateEffect);
            }

            EffectsKt.b(state, (EventListener2) stateEffect, restarted);
            // HostContentEffect and the click handler depend on the host alone; the measure policy
            // adds the direction.
            boolean launchChanged = restarted.l(host);
            Object launch = restarted.g();
            if (launchChanged || launch == empty) {
                launch = new HostContentEffect(host, null, (byte) 3);
                restarted.J(launch);
            }

            EffectsKt.d(restarted, host, (EffectBlock) launch);
            boolean clickChanged = restarted.l(host);
            Object click = restarted.g();
            if (clickChanged || click == empty) {
                click = new ContentClickHandler(host, (byte) 0);
                restarted.J(click);
            }

            EventListener2 listener = (EventListener2) click;
            ComposeModifier modifier = AbstractTask.withListener(ComposeModifierCompanion.EMPTY, listener);
            boolean policyChanged = restarted.l(host) | restarted.i(direction.ordinal());
            Object policy = restarted.g();
            if (policyChanged || policy == empty) {
                policy = new LayoutMeasurePolicy(host, direction, (byte) 0);
                restarted.J(policy);
            }

            ComposeLayoutNode measurePolicy = (ComposeLayoutNode) policy;
            int keyHash = Long.hashCode(restarted.A());
            PersistentCompositionLocalMap locals = restarted.D();
            ComposeModifier materialized = HttpCalls.materializeModifier(restarted, modifier);
            ComposeNodeCompanion.INSTANCE.getClass();
            NodeFactory factory = ThemeDefaults.nodeFactory;
            // On null, ComposablesKt.a() runs and the null throw ends the call before any node is
            // emitted.
            if (restarted.w() == null) {
                ComposablesKt.a();
                throw null;
            }

            restarted.t();
            if (restarted.m()) {
                restarted.n(factory);
            } else {
                restarted.F();
            }

            Updater.c(restarted, measurePolicy, ThemeDefaults.accentColors);
            Updater.c(restarted, locals, ThemeDefaults.secondaryColors);
            Updater.c(restarted, keyHash, ThemeDefaults.mutedColors);
            Updater.b(restarted, ThemeDefaults.defaultShape);
            Updater.c(restarted, materialized, ThemeDefaults.primaryColors);
            restarted.P();
        } else {
            restarted.y();
        }

        ScopeUpdateScope scope = restarted.x();
        if (scope != null) {
            scope.a(new ComposeSupportScope(state, callbackValue, holder, content, changed, defaults));
        }
    }

    /**
     * Slots: anchor 1-3, offset 4-6, callback 7-9, holder 10-12, content 13-15. This gives 9362 =
     * 2|16|128|1024|8192 for the all-unchanged test.
     */
    public static final void anchoredHost(ComposeAnchor anchor, long offset, DerivedState callback, ContentHolder holder, ComposableLambdaImpl content, Composer composer, int changed) {
        Composer restarted = composer.r(71005054);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (restarted.R(anchor) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 48) == 0) {
            dirty |= restarted.j(offset) ? 32 : 16;
        }

        if ((changed & 384) == 0) {
            dirty |= restarted.l(callback) ? 256 : 128;
        }

        if ((changed & 3072) == 0) {
            dirty |= restarted.R(holder) ? 2048 : 1024;
        }

        if ((changed & 24576) == 0) {
            dirty |= restarted.l(content) ? 16384 : 8192;
        }

        if (restarted.H(dirty & 1, (dirty & 9363) != 9362)) {
            // Compares holder only through holder.flags, not the holder object.
            boolean inputsChanged = (dirty & 14) == 4 | (dirty & 112) == 32 | restarted.i(holder.flags) | restarted.R(null);
            Object provider = restarted.g();
            if (inputsChanged || provider == Composer.Companion.a) {
                provider = new ComposeState(anchor, offset);
                restarted.J(provider);
            }

            // Shifting by 3 moves callback, holder and content into host's slots 4-6, 7-9 and
            // 10-12. Mask 8176 keeps bits 4-12, so host's state slot arrives as zero and host
            // compares the ComposeState itself. Example: an unchanged callback, 128, becomes 16.
            host((ComposeState) provider, callback, holder, content, restarted, dirty >> 3 & 8176, 0);
        } else {
            restarted.y();
        }

        ScopeUpdateScope scope = restarted.x();
        if (scope != null) {
            scope.a(new ComposeSupportBlock(anchor, offset, callback, holder, content, changed));
        }
    }

    /**
     * Null layout params, or any type other than WindowManager.LayoutParams, yields false.
     */
    public static final boolean isSecureWindow(View view) {
        ViewGroup.LayoutParams layoutParams = view.getRootView().getLayoutParams();
        WindowManager.LayoutParams params;
        if (layoutParams instanceof WindowManager.LayoutParams) {
            params = (WindowManager.LayoutParams) layoutParams;
        } else {
            params = null;
        }

        // 0x2000 is WindowManager.LayoutParams.FLAG_SECURE
        return params != null && (params.flags & 8192) != 0;
    }

    static {
        LocalNamespace = new DynamicProvidableCompositionLocal<>(Defaults.namespaceDefault);
        LocalSecure = new DynamicProvidableCompositionLocal<>(Defaults.secureDefault);
    }
}
