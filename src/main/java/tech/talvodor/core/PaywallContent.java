/*
 * Renders a paywall Block through BlockRenderer inside a Compose restart group. It supplies the
 * five dynamic component keys and an action handler tied to the page taken from
 * PaywallLocals.context. When the group ends, a PaywallRestarter is registered with the original
 * arguments so the call can be replayed. resolveEvents turns an action name into a PaywallEvents
 * constant and sends it through the page's emitter.
 */
package tech.talvodor.core;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

import tech.talvodor.access.PaywallEvents;

public abstract class PaywallContent {
    public static final void RenderPaywall(ComposeModifier modifier, Block block, Composer composer, int i, int i2) {
        int i3;
        int i4;
        Composer composer2;
        ComposeModifier modifier2;
        Object obj;
        Page page;
        block.getClass();
        Composer composerImpl1 = composer.startRestartGroup(778340134);
        // Bit 0 of i2 means no modifier was passed, so ModifierCompanion.INSTANCE is used. The
        // modifier's flags sit in i3 under mask 6 (4 or 2), and the block's under mask 48 (32 or
        // 16).
        int i5 = i2 & 1;
        if (i5 != 0) {
            i3 = i | 6;
        } else if ((i & 6) == 0) {
            if (composerImpl1.R(modifier)) {
                i4 = 4;
            } else {
                i4 = 2;
            }
            i3 = i4 | i;
        } else {
            i3 = i;
        }
        if ((i & 48) == 0) {
            i3 |= composerImpl1.R(block) ? 32 : 16;
        }
        if (composerImpl1.H(i3 & 1, (i3 & 19) != 18)) {
            if (i5 != 0) {
                modifier = ModifierCompanion.INSTANCE;
            }
            Map map = MapUtils.mapOf(new Pair2[]{new Pair2("dynamic-title", DynamicComposables.title), new Pair2("dynamic-text", DynamicComposables.text), new Pair2("dynamic-action", DynamicComposables.action), new Pair2("dynamic-links", DynamicComposables.links), new Pair2("dynamic-widget", DynamicComposables.widget)});
            PaywallContext local = (PaywallContext)composerImpl1.consume(PaywallLocals.context);
            page = local.page;
            boolean changed = composerImpl1.l(page);
            obj = composerImpl1.rememberedValue();
            // The handler is rebuilt when l(page) is true or the remembered slot holds
            // Composer.Companion.a; otherwise the remembered instance is reused.
            if (changed || obj == Composer.Companion.a) {
                obj = new PageActionHandler(page);
                composerImpl1.updateRememberedValue(obj);
            }
            composer2 = composerImpl1;
            modifier2 = modifier;
            // The flags keep the modifier bits (mask 14) and the block bits (mask 112), and 384
            // adds bits 7 and 8.
            BlockRenderer.renderBlock(modifier2, block, map, null, null, null, null, null, ((ActionCallback)obj), null, composer2, (i3 & 14) | 384 |  (i3 & 112), 760);
        } else {
            composerImpl1.skipToGroupEnd();
            modifier2 = modifier;
            composer2 = composerImpl1;
        }
        ScopeUpdateScope scope = composer2.endRestartGroup();
        // A null scope leaves nothing to register; otherwise PaywallRestarter receives the
        // original i and i2.
        if (scope != null) {
            scope.updateScope(new PaywallRestarter(modifier2, block, i, i2, (byte) 2));
        }
    }

    public static final UnitValue RenderPaywallWithDefaults(ComposeModifier modifier, Block block, int i, int i2, Composer composer, int i3) {
        // Passes i | 1 through updateChangedFlags before re-entering RenderPaywall; for example, 6
        // becomes 7.
        tech.talvodor.core.PaywallContent.RenderPaywall(modifier, block, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return UnitValue.INSTANCE;
    }

    public static final ArrayList resolveEvents(Page page, String action, Map additionalData) {
        PaywallEvents events;
        try {
            // Locale.ROOT keeps the upper-casing independent of the device locale. A null action
            // throws NullPointerException, while an unknown name leaves events null.
            events = PaywallEvents.valueOf(action.toUpperCase(Locale.ROOT));
        }
        catch(IllegalArgumentException ignored) {
            events = null;
        }
        // Null is returned when the action is unknown, when page is null, or when the page has no
        // emitter. Missing additionalData is sent as NoEntriesMap.INSTANCE.
        ArrayList result = null;
        if(events != null && page != null) {
            EventSender emitter = page.emitter;
            if(emitter != null) {
                Map map0 = additionalData != null ? additionalData : NoEntriesMap.INSTANCE;
                result = EventEmitter.emit(emitter, events, map0, 4);
            }
        }

        return result;
    }
}
