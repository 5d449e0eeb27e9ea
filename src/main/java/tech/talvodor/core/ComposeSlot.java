/*
 * Implements a two-argument Compose function whose behaviour is picked by the kind byte, with one
 * shared instance for each kind from 0 to 4. Kinds 0 to 2 take a Composer and a Number of change
 * bits. Kind 3 returns a TextStyleHolder built from the current theme's text styles. Kind 4 turns
 * a ColorValue into a value a SaverScope can store.
 */
package tech.talvodor.core;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaverScope;

import java.util.WeakHashMap;

public final class ComposeSlot implements Function2 {
    public static final ComposeSlot contentSlot = new ComposeSlot((byte) 0);
    public static final ComposeSlot contentSlotAlt = new ComposeSlot((byte) 1);
    public static final ComposeSlot emptySlot = new ComposeSlot((byte) 2);
    public static final ComposeSlot themeStateFactory = new ComposeSlot((byte) 3);
    public static final ComposeSlot saverFactory = new ComposeSlot((byte) 4);
    public final byte kind;

    public ComposeSlot(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (kind) {
            case 0:
                Composer c = (Composer) a;
                Number p = (Number) b;
                int changed = p.intValue();
                // For changed = 3 this passes 1 and true, and for changed = 2 it passes 0 and
                // false; the progress indicator is shown only when H returns true.
                if (c.H(changed & 0x1, (changed & 0x3) != 2)) {
                    ProgressIndicatorHolder.INSTANCE.show(null, 0f, 0f, null, 0L, c, 196608);
                } else {
                    c.y();
                }
                return UnitValue.INSTANCE;
            // Same body as kind 0; the two instances differ only in their kind byte.
            case 1:
                c = (Composer) a;
                p = (Number) b;
                changed = p.intValue();
                if (c.H(changed & 0x1, (changed & 0x3) != 2)) {
                    ProgressIndicatorHolder.INSTANCE.show(null, 0f, 0f, null, 0L, c, 196608);
                } else {
                    c.y();
                }
                return UnitValue.INSTANCE;
            case 2:
                c = (Composer) a;
                p = (Number) b;
                changed = p.intValue();
                // Nothing is drawn on either path; y is called only when H returns false.
                if (!c.H(changed & 0x1, (changed & 0x3) != 2)) {
                    c.y();
                }
                return UnitValue.INSTANCE;
            case 3:
                c = (Composer) a;
                p = (Number) b;
                changed = p.intValue();
                c.S(-511854661);
                ProgressIndicatorHolder holder = ProgressIndicatorHolder.INSTANCE;
                WeakHashMap viewCache = InsetsRegistry.VIEW_CACHE;
                TextStyles textStyles = ThemeUtils.currentTheme(c).textStyles;
                TextStyleHolder styleHolder = new TextStyleHolder(textStyles);
                c.I();
                return styleHolder;
            // Every kind other than 0 to 3 comes here, so a must be a SaverScope and b a
            // ColorValue, or the casts throw ClassCastException.
            default: // Case 4
                final SaverScope s = (SaverScope) a;
                long pk = ((ColorValue) b).value;
                // 16 marks an unspecified color, saved as false
                return pk == 16L ? (Object) Boolean.FALSE : Integer.valueOf(ColorConversions.toArgb(pk));
        }
    }
}
