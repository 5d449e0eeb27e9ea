/*
 * Adapts a ContentRenderer to a two-argument function that receives a Composer and an Integer. It
 * renders the stored DerivedState and returns the UnitValue singleton. Both type branches make the
 * same call, with flags from RecomposeScopeImplKt.updateChangedFlags(7).
 */
package tech.talvodor.core;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableAction implements Function2 {
    public final byte type;
    public final DerivedState state;
    public final ContentRenderer content;

    /**
     * Only content, state and type are stored in fields.
     */
    public ComposableAction(ContentRenderer content, DerivedState state, int flags, byte type) {
        this.type = type;
        this.content = content;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte type = this.type;
        UnitValue unit = UnitValue.INSTANCE;
        DerivedState state = this.state;
        ContentRenderer content = this.content;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (type) {
            case 0:
                content.render(state, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return unit;
            default:
                content.render(state, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return unit;
        }
    }
}
