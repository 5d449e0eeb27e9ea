/*
 * Runs one of several renderers chosen by the kind byte. Kind 0 extends a modifier chain with a
 * draw action built from the current colour. Kind 1 renders a full-width bar in a SheetStyle
 * colour. Kinds 2 to 10 forward to block, icon, button and sheet composables, and any other kind
 * falls to the sheet-content preview. Each branch casts the three arguments to its own types, so
 * callers must pass what that kind expects.
 */
package tech.talvodor.core;

import androidx.compose.runtime.Composer;

public final class ComposableDispatcher implements BlockRendererFn {
    /**
     * Fixed per instance, so a given instance always takes the same branch of invoke.
     */
    public final byte kind;

    public ComposableDispatcher(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
        switch (kind) {
            case 0: {
                ModifierChain modifier = (ModifierChain) p0;
                Composer composer = (Composer) p1;
                composer.S(-2126899193);
                // Only the long colour of the holder found under ColorLocals.CURRENT is used; it
                // is the value compared on each call.
                long color = ((ColorHolder) composer.z(ColorLocals.CURRENT)).color;
                boolean changed = composer.j(color);
                Object remembered = composer.g();
                // Reuse the remembered draw action unless the colour changed.
                if (changed || remembered == Composer.Companion.a) {
                    remembered = new ColorDrawAction(color, (byte) 0);
                    composer.J(remembered);
                }
                // The draw is attached to EmptyModifier and appended after the incoming modifier,
                // so the caller's modifiers stay first in the chain.
                ModifierChain result = modifier.then(DrawModifiers.draw(emptyModifier, (DrawLambda) remembered));
                composer.I();
                return result;
            }
            case 1: {
                SheetStyle style = (SheetStyle) p0;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                // If neither bit of mask 6 is set, the flags are completed from composer.R(style):
                // 4 when it returns true, 2 otherwise.
                if ((changed & 6) == 0) {
                    changed |= composer.R(style) ? 4 : 2;
                }
                // Example: flags 0 become 4 or 2, so (changed & 0x13) is 0, not 18, and true is
                // passed. Only flags whose 0x13 bits are exactly 0x12 pass false.
                if (composer.H(changed & 1, (changed & 0x13) != 18)) {
                    // The bar has height SheetDimensions.barHeight, spans the full width and is
                    // painted in style.color with ShapeDefaults.DEFAULT_SHAPE. Its padding
                    // arguments are 0 and SheetDimensions.verticalPadding.
                    SpacerBox.render(Backgrounds.background(SizeModifiers.height(SizeModifiers.fillWidth(PaddingModifiers.padding(emptyModifier, 0.0F, SheetDimensions.verticalPadding, 1), 1.0F), SheetDimensions.barHeight), style.color, ShapeDefaults.DEFAULT_SHAPE), composer, 0);
                } else {
                    composer.y();
                }
                return UnitValue.INSTANCE;
            }
            case 2:
                return BlockComposables.renderHeader((BlockScope) p0, (Composer) p1, (Integer) p2);
            case 3:
                return BlockComposables.renderBody((BlockScope) p0, (Composer) p1, (Integer) p2);
            case 4:
                return BlockComposables.renderFooter((BlockScope) p0, (Composer) p1, (Integer) p2);
            case 5:
                return BlockComposables.renderImage((BlockScope) p0, (Composer) p1, (Integer) p2);
            case 6:
                return BlockComposables.renderLink((BlockScope) p0, (Composer) p1, (Integer) p2);
            case 7:
                return IconBlocks.renderIcon((IconScope) p0, (Composer) p1, (Integer) p2);
            case 8:
                return ButtonComposables.buttonLabel((ButtonScope) p0, (Composer) p1, (Integer) p2);
            case 9:
                return ButtonComposables.buttonIcon((ButtonScope) p0, (Composer) p1, (Integer) p2);
            case 10:
                return BottomSheetPreviews.bottomSheetSecondaryContent((SheetScope) p0, (Composer) p1, ((Integer) p2).intValue());
            // Every kind outside 0 to 10, negative bytes included, ends up here.
            default:
                return BottomSheetPreviews.bottomSheetContent((SheetScope) p0, (Composer) p1, ((Integer) p2).intValue());
        }
    }
}
