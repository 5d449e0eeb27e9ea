/*
 * Builds the pieces of a paywall popover with Jetpack Compose. The dialog entry point reads a
 * ScreenState and a PaywallResponse from composition locals and passes them, with the action
 * handler, into a popover content lambda. The content functions take those three values and draw a
 * card, a header with a remaining count and a close button, a description, and a subscribe/login
 * row. Every function that draws runs its body only when the composer's H check on its change bits
 * passes, and calls y otherwise. The close icon vector is built on first use and kept in a static
 * cache shared by all calls.
 */
package tech.talvodor.core;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import java.util.Collections;
import java.util.Map;

import tech.talvodor.access.network.responses.PaywallResponse;

public abstract class PaywallScreens {
    /**
     * Lays out a padded full-width column holding a header row (the unlock_remaining text plus a
     * close button bound to actionHandler), a 1-wide divider, the unlock_desc text, and a centered
     * button row spaced 30 apart. The checks on n are n & 1 and whether n & 0x11 differs from 16;
     * for n = 16 the second is false.
     */
    public static final UnitValue PaywallContent(final PaywallResponse paywallData,
                                                 final ActionHandler2 actionHandler,
                                                 final ScreenState bridgeState, LayoutScope columnScope,
                                                 Composer composer, int n) {
        if (composer.H(n & 1, (n & 0x11) != 16)) {
            ComposeModifierCompanion modifier = ComposeModifierCompanion.INSTANCE;
            ComposeModifier columnModifier = SizeModifiers.fillMaxWidth(
                    PaddingModifiers.paddingEdges(modifier, 16.0F, 0.0F, 16.0F, 16.0F, 2), 1.0F);
            ColumnMeasurePolicy columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.TOP, Alignments.START,
                    composer, 0);
            // Each layout node follows the same sequence: a key hash from A, locals from D, the
            // materialized modifier, the w check, t, then n with the node factory or F, then
            // NodeSetup.setup and Updater.c. The header row, the close box and the button row
            // repeat it, and a new node needs every step in this order.
            int columnKeyHash = Long.hashCode(composer.A());
            PersistentCompositionLocalMap columnLocals = composer.D();
            ComposeModifier columnMaterialized = ModifierMaterializer.materialize(composer, columnModifier);
            UiNodeCompanion nodeCompanion = UiNode.COMPANION;
            NodeFactory nodeFactory = UiNodeCompanion.CONSTRUCTOR;
            if (composer.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            composer.t();
            if (composer.m()) {
                composer.n(nodeFactory);
            } else {
                composer.F();
            }
            NodeSetup.setup(nodeCompanion, composer, columnPolicy, composer, columnLocals);
            Updater.c(composer, columnMaterialized,
                    NodeUpdaters.createUpdater(nodeCompanion, composer, columnKeyHash, composer));

            // Header row: remaining count and close button
            ComposeModifier rowModifier = PaddingModifiers.paddingSymmetric(SizeModifiers.fillMaxWidth(modifier, 1.0F),
                    0.0F, 8.0F, 1);
            DistributedArrangement spaceBetween = Arrangements.SPACE_BETWEEN;
            VerticalAlignment top = Alignments.TOP;
            RowMeasurePolicy rowPolicy = RowPolicies.rowMeasurePolicy(spaceBetween, top, composer, 6);
            int rowKeyHash = Long.hashCode(composer.A());
            PersistentCompositionLocalMap rowLocals = composer.D();
            ComposeModifier rowMaterialized = ModifierMaterializer.materialize(composer, rowModifier);
            if (composer.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            composer.t();
            if (composer.m()) {
                composer.n(nodeFactory);
            } else {
                composer.F();
            }
            NodeSetup.setup(nodeCompanion, composer, rowPolicy, composer, rowLocals);
            Updater.c(composer, rowMaterialized,
                    NodeUpdaters.createUpdater(nodeCompanion, composer, rowKeyHash, composer));
            VerticalAlignment bottom = Alignments.BOTTOM;
            VerticalAlignModifier remainingAlign = new VerticalAlignModifier(bottom);
            // The remaining count is passed to unlock_remaining as a string argument named count;
            // for example, getRemaining() of 3 gives the map {count=3}.
            Map remainingArgs = Collections.singletonMap("count", String.valueOf(paywallData.getRemaining()));
            LocalizedText.text(remainingAlign, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    ((TypographySet) composer.z(TypographyLocals.LOCAL_TYPOGRAPHY)).labelStyle,
                    "unlock_remaining", remainingArgs, composer, 0, 1572864, 32766);
            VerticalAlignModifier closeAlign = new VerticalAlignModifier(top);
            LayoutMeasurePolicy boxPolicy = BoxPolicies.boxMeasurePolicy(Alignments.TOP_START, false);
            int boxKeyHash = Long.hashCode(composer.A());
            PersistentCompositionLocalMap boxLocals = composer.D();
            ComposeModifier boxMaterialized = ModifierMaterializer.materialize(composer, closeAlign);
            if (composer.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            composer.t();
            if (composer.m()) {
                composer.n(nodeFactory);
            } else {
                composer.F();
            }
            NodeSetup.setup(nodeCompanion, composer, boxPolicy, composer, boxLocals);
            Updater.c(composer, boxMaterialized,
                    NodeUpdaters.createUpdater(nodeCompanion, composer, boxKeyHash, composer));
            // The close button is aligned to the top end of its box, and its content is
            // ContentLambda kind 6.
            IconButtons.iconButton(actionHandler, BoxScopeImpl.INSTANCE.align(modifier, Alignments.TOP_END), false, null,
                    null, ComposableLambdaKt.b(-744153436, true, new ContentLambda((byte) 6), composer), composer,
                    1572864, 60);
            // P is called four times in this method, once for each node sequence begun here
            // (column, header row, close box, button row). These two follow the box and the header
            // row, and the last two follow the button row and the column, so adding or removing a
            // node means keeping this count matched.
            composer.P();
            composer.P();

            Dividers.horizontalDivider(null, 1.0F, 0L, composer, 48, 5);
            LocalizedText.text(PaddingModifiers.paddingSymmetric(modifier, 0.0F, 8.0F, 1), 0L, 0L, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null,
                    "unlock_desc", null, composer, 6, 1572864, 196606);

            // Action row: subscribe and login buttons
            ComposeModifier buttonsModifier = SizeModifiers.fillMaxWidth(modifier, 1.0F);
            HorizontalAlignment centerHorizontally = Alignments.CENTER_HORIZONTALLY;
            RowMeasurePolicy buttonsPolicy = RowPolicies.rowMeasurePolicy(
                    new SpacedArrangement(30.0F, true, new AlignmentAdapter(centerHorizontally, (byte) 1)),
                    Alignments.CENTER_VERTICALLY, composer, 54);
            int buttonsKeyHash = Long.hashCode(composer.A());
            PersistentCompositionLocalMap buttonsLocals = composer.D();
            ComposeModifier buttonsMaterialized = ModifierMaterializer.materialize(composer, buttonsModifier);
            if (composer.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            composer.t();
            if (composer.m()) {
                composer.n(nodeFactory);
            } else {
                composer.F();
            }
            NodeSetup.setup(nodeCompanion, composer, buttonsPolicy, composer, buttonsLocals);
            Updater.c(composer, buttonsMaterialized,
                    NodeUpdaters.createUpdater(nodeCompanion, composer, buttonsKeyHash, composer));
            if (bridgeState.showSubscribe) {
                composer.S(-200162202);
                // The Boolean passed here is the negation of loginShown, so it is false whenever
                // loginShown returns true. showSubscribe and loginShown are read separately, so
                // both buttons can appear together.
                ActionButtons.actionButton(null, null, null, "subscribe", null, false,
                        Boolean.valueOf(!((Boolean) bridgeState.loginShown.invoke()).booleanValue()), null,
                        ButtonContents.SUBSCRIBE_CONTENT, composer, 100666368, 183);
            } else {
                composer.S(-204447797);
            }
            composer.I();
            // loginShown is invoked a second time and its result is unboxed, so it must return a
            // non-null Boolean or this line throws NullPointerException.
            if ((Boolean) bridgeState.loginShown.invoke()) {
                composer.S(-199699775);
                LinkButtons.linkButton("login", null, composer, 6, 2);
            } else {
                composer.S(-204447797);
            }
            composer.I();
            composer.P();
            composer.P();
        } else {
            composer.y();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Shows a bottom-centered popover whose content is a PaywallCardContent holding the paywall
     * response, the handler and the screen state, all read from composition locals on each run.
     */
    public static final void PaywallDialog(ActionHandler2 actionHandler2, Composer composer, int n) {
        Composer restartComposer = composer.r(-1801285487);
        int n2;
        // When both bits under mask 6 are clear, the handler flag is taken from l: 4 if l returns
        // true, 2 otherwise. For n = 0 that gives n2 = 4 or n2 = 2, and the H call below then gets
        // true for 4 and false for 2.
        if ((n & 6) == 0) {
            n2 = (restartComposer.l(actionHandler2) ? 4 : 2) | n;
        } else {
            n2 = n;
        }
        if (restartComposer.H(n2 & 1, (n2 & 0x3) != 2)) {
            ScreenState screenState = (ScreenState) restartComposer.z(PaywallLocals.LOCAL_SCREEN_STATE);
            PaywallResponse paywallData = ((PaywallHolder) restartComposer.z(PaywallLocals.LOCAL_PAYWALL)).response;
            // The last argument keeps bits 1 to 3 of n2 shifted up six places, over the fixed
            // 0x6c36: n2 = 4 gives 0x6d36 and n2 = 2 gives 0x6cb6.
            Popovers.popover(Alignments.BOTTOM_CENTER, 16777215L, actionHandler2, new PopoverProperties(11, false),
                    ComposableLambdaKt.b(730116916, true,
                            new PaywallCardContent(paywallData, actionHandler2, screenState), restartComposer),
                    restartComposer, n2 << 6 & 0x380 | 0x6c36);
        } else {
            restartComposer.y();
        }
        // scope.a receives an ActionRecomposer holding the handler, the caller's original n rather
        // than n2, and kind 2; when x returns null, nothing is registered.
        ScopeUpdateScope scope = restartComposer.x();
        if (scope != null) {
            scope.a(new ActionRecomposer(actionHandler2, n, (byte) 2));
        }
    }

    /**
     * Draws the close icon at the center-end of its box. componentState2 is cast to BoxScopeImpl,
     * so any other IconProvider throws ClassCastException.
     */
    public static final UnitValue CloseIcon(IconProvider componentState2, Composer composer, int n) {
        if (composer.H(n & 1, (n & 0x3) != 2)) {
            BoxAlignment centerEnd = Alignments.CENTER_END;
            ComposeModifier iconModifier = ((BoxScopeImpl) componentState2).align(ComposeModifierCompanion.INSTANCE,
                    centerEnd);
            VectorImage closeIcon = IconCache.closeIcon;
            // Build the close icon once and cache it
            if (closeIcon == null) {
                // The path sits on a 24 by 24 viewport. Its twelve points outline two bars that
                // cross at (12, 12), with inner corners 1.41 from the center, such as (12, 10.59)
                // and (13.41, 12).
                VectorBuilder builder = new VectorBuilder("Filled.Close", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = PathFillTypes.DEFAULT;
                SolidBrush fill = new SolidBrush(ColorValue.BLACK);
                VectorPathBuilder path = new VectorPathBuilder((byte) 2);
                path.moveTo(19.0F, 6.41F);
                path.lineTo(17.59F, 5.0F);
                path.lineTo(12.0F, 10.59F);
                path.lineTo(6.41F, 5.0F);
                path.lineTo(5.0F, 6.41F);
                path.lineTo(10.59F, 12.0F);
                path.lineTo(5.0F, 17.59F);
                path.lineTo(6.41F, 19.0F);
                path.lineTo(12.0F, 13.41F);
                path.lineTo(17.59F, 19.0F);
                path.lineTo(19.0F, 17.59F);
                path.lineTo(13.41F, 12.0F);
                path.close();
                VectorBuilder.addPath(builder, path.nodes, fill);
                closeIcon = builder.build();
                IconCache.closeIcon = closeIcon;
            }
            IconViews.icon(closeIcon, "Close popover", iconModifier, 0L, composer, 48, 8);
        } else {
            composer.y();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Draws a full-width card with 8 padding, a shadow of 4 and corners rounded by 8. Its content
     * is PaywallSlots kind 0, which holds the response, the handler and the screen state.
     */
    public static final UnitValue PaywallBody(final PaywallResponse paywallData,
                                              final ActionHandler2 actionsComponent,
                                              final ScreenState bridgeState, Composer composer, int n) {
        if (composer.H(n & 1, (n & 0x3) != 2)) {
            ComposeModifier cardModifier = ThemeUtils.shadow(SizeModifiers.fillMaxWidth(
                    PaddingModifiers.paddingAll(ComposeModifierCompanion.INSTANCE, 8.0F), 1.0F), 4.0F, null, 30);
            RoundedShape shape = RoundedShapes.rounded(8.0F);
            long containerColor = ColorValue.CONTAINER;
            long contentColor = ContentColors.contentColorFor(containerColor, composer);
            long disabledContainerColor = ColorValue.DISABLED_CONTAINER;
            // contentColor comes from contentColorFor applied to the container color, and the
            // disabled content color is that color at 0.38 alpha.
            long disabledContentColor = ColorValue.withAlpha(0.38F, contentColor);
            CardColorSet defaults = CardDefaultsHelper.defaultColors(
                    (ThemeColors) composer.z(ContentColors.LOCAL_COLOR_SCHEME));
            // 16 marks an unspecified color, which takes the theme default
            long resolvedContainer = containerColor == 16L ? defaults.containerColor : containerColor;
            long resolvedContent = contentColor == 16L ? defaults.contentColor : contentColor;
            long resolvedDisabledContainer = disabledContainerColor == 16L
                    ? defaults.disabledContainerColor : disabledContainerColor;
            long resolvedDisabledContent = disabledContentColor == 16L
                    ? defaults.disabledContentColor : disabledContentColor;
            Cards.card(cardModifier, shape,
                    new CardColorSet(resolvedContainer, resolvedContent, resolvedDisabledContainer,
                            resolvedDisabledContent), null,
                    ComposableLambdaKt.b(336650534, true,
                            new PaywallSlots(paywallData, actionsComponent, bridgeState, (byte) 0), composer),
                    composer, 196614);
        } else {
            composer.y();
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Calls PaywallDialog again with the same handler and composer, passing n with its low bit
     * forced on through RecomposeScopeImplKt.a; for n = 4 that call is a(5).
     */
    public static final UnitValue PaywallDialogRecompose(ActionHandler2 actionHandler, int n, Composer composer, int n2) {
        PaywallDialog(actionHandler, composer, RecomposeScopeImplKt.a(n | 1));
        return UnitValue.INSTANCE;
    }
}
