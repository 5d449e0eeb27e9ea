/*
 * Renders a row block as a Compose flex container. The block comes from a composition local, its
 * flex-direction picks a column-style or row-style measure policy, and justify-content plus gap
 * pick the main-axis arrangement. FlexContainer builds the container node and then calls
 * renderColumns. renderColumns emits each child column with a modifier chosen from its size:
 * weighted, intrinsic, or a twelfth-based fraction of the width. Two small wrappers re-enter
 * FlexContainer with an adjusted changed mask. The column and row branches mirror each other, so a
 * change to one usually needs the same change in the other.
 */
package tech.talvodor.core;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Updater;

import java.util.Map;

public abstract class FlexLayoutKt {

    /**
     * Reads everything from the composition-local BlockProvider rather than from parameters. The
     * block is cast to RowBlock without a check, so any other block type fails with
     * ClassCastException. Column and row layouts take separate code paths, and each registers a
     * recompose callback built from changed.
     */
    public static final void FlexContainer(Composer composer, int changed) {
        StartArrangement start = ArrangementDefaults.start;
        CenterArrangement center = ArrangementDefaults.center;
        TopArrangement top = ArrangementDefaults.top;
        SpaceBetweenArrangement spaceBetween = ArrangementDefaults.spaceBetween;
        SpaceAroundArrangement spaceAround = ArrangementDefaults.spaceAround;
        SpaceEvenlyArrangement spaceEvenly = ArrangementDefaults.spaceEvenly;

        Composer c = composer.startRestartGroup(1585655822);
        // When this guard is false, control goes to the else branch at the bottom, and nothing is
        // read or emitted.
        if (c.H(changed & 1, changed != 0)) {
            BlockProvider value = (BlockProvider) c.z(CompositionLocals.localBlockProvider);
            BlockModel block = value.block;
            RowBlock row = (RowBlock) block;
            BlockSettings blockSettings = row.getSettings();
            // Both flags come from substring matches. "column-reverse" sets both, "row-reverse"
            // sets only reversed, and a missing settings object or direction leaves both false,
            // which gives a forward row.
            String direction = blockSettings != null ? blockSettings.getFlexDirection() : null;
            boolean reversed = direction != null && TextUtils2.contains(direction, "reverse", false);
            boolean column = direction != null && TextUtils2.contains(direction, "column", false);
            // Stays "0" unless the settings carry a gap, so an absent gap still yields a parsed
            // spacing.
            String gap = "0";
            if (column) {
                c.S(-2070892044);

                // The container always fills the full width before the CSS-derived settings and
                // styles are layered on through styleModifier.
                ComposeModifier containerModifier = CssStyleUtils.styleModifier(SizeModifiers.fillMaxWidth(value.modifier, 1.0f), row.getSettings(), row.getStyles(), null, value.config, value.styleValues, c, 0, 4);

                BlockSettings blockSettings1 = row.getSettings();
                // In a column, align-items sets the horizontal (cross-axis) placement of the
                // children.
                Alignment horizontalAlignment = CssStyleUtils.toAlignment(blockSettings1 != null ? blockSettings1.getAlignItems() : null);
                BlockSettings blockSettings2 = row.getSettings();
                String justifyContent = blockSettings2 != null ? blockSettings2.getJustifyContent() : null;

                // "space-*" values use a distributing arrangement, anything else is spaced by the gap
                VerticalArrangement verticalArrangement;
                if (justifyContent != null && (justifyContent.equals("space-between") || justifyContent.equals("space-around") || justifyContent.equals("space-evenly"))) {
                    BlockSettings blockSettings3 = row.getSettings();
                    String justifyContent1 = blockSettings3 != null ? blockSettings3.getJustifyContent() : null;
                    // Top is the fallback when none of the switch cases match.
                    verticalArrangement = top;
                    if (justifyContent1 != null) {
                        switch (justifyContent1) {
                            case "center":
                                verticalArrangement = center;
                                break;
                            case "space-between":
                                verticalArrangement = spaceBetween;
                                break;
                            case "flex-end":
                                verticalArrangement = ArrangementDefaults.bottom;
                                break;
                            case "space-around":
                                verticalArrangement = spaceAround;
                                break;
                            case "space-evenly":
                                verticalArrangement = spaceEvenly;
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    BlockSettings blockSettings3 = row.getSettings();
                    if (blockSettings3 != null) {
                        String gapValue = blockSettings3.getGap();
                        if (gapValue != null) {
                            gap = gapValue;
                        }
                    }
                    // The parsed gap becomes the fixed space between children. justify-content
                    // only positions the packed group inside the SpacedArrangement built below.
                    float spacing = SizeParser.parse(gap);
                    BlockSettings blockSettings4 = row.getSettings();
                    ArrangementValue justifyAlignment = CssStyleUtils.toArrangementValue(blockSettings4 != null ? blockSettings4.getJustifyContent() : null);
                    // The column branch builds this with false and tag 2, and the row branch with
                    // true and tag 1. Apart from how justify-content is converted, that is the
                    // only difference between the two spaced arrangements.
                    verticalArrangement = new SpacedArrangement(spacing, false, new AlignmentLambda(justifyAlignment, (byte) 2));
                }

                // The measure policy pairs the main-axis arrangement with the cross-axis
                // alignment, and it must exist before the node is emitted below.
                ColumnMeasurePolicy columnMeasurePolicy = ColumnMeasurePolicyFactory.columnMeasurePolicy(verticalArrangement, horizontalAlignment, c, 0);

                int keyHash = Long.hashCode(c.A());
                PersistentCompositionLocalMap localMap = c.D();
                ComposeModifier materializedModifier = ModifierMaterializer.materialize(c, containerModifier);

                UiNodeCompanion companion = UiNode.Companion;
                NodeFactory constructor = UiNodeCompanion.CONSTRUCTOR;
                if (c.w() == null) {
                    ComposablesKt.a();
                    throw null;
                }
                c.t();
                if (c.m()) {
                    c.n(constructor);
                } else {
                    c.F();
                }
                // The measure policy and composition locals are attached before the materialized
                // modifier is applied. Children are emitted only afterwards, by renderColumns.
                ComposeNode.setPolicyAndLocals(companion, c, columnMeasurePolicy, c, localMap);
                Updater.c(c, materializedModifier, ComposeUpdate.keyHashUpdater(companion, c, keyHash, c));

                // align-items is converted again for the children. alignModifier serves "auto"
                // columns, while the weight-1 modifier followed by the same alignment serves fluid
                // columns, as chosen in renderColumns.
                BlockSettings blockSettings5 = row.getSettings();
                Alignment alignment = CssStyleUtils.toAlignment(blockSettings5 != null ? blockSettings5.getAlignItems() : null);
                AlignmentProvider alignModifier = new AlignmentProvider(alignment);
                ComposeModifier weightModifier = new WeightModifier(1.0f, true);
                BlockSettings blockSettings6 = row.getSettings();
                Alignment alignment1 = CssStyleUtils.toAlignment(blockSettings6 != null ? blockSettings6.getAlignItems() : null);
                renderColumns(reversed, row, column, value, alignModifier, weightModifier.then(new AlignmentProvider(alignment1)), c);
                c.P();
                c.I();
                // The column branch ends the restart group itself and returns. The group end after
                // the if-else therefore runs only for the row branch or the skipped case.
                ScopeUpdateScope scope = c.endRestartGroup();
                if (scope != null) {
                    scope.updateScope(new RecomposeLambda(changed, (byte) 10));
                    return;
                }
                return;
            }
            c.S(-2073903756);
            c.I();

            // Same full-width, CSS-styled container as in the column branch.
            ComposeModifier containerModifier = CssStyleUtils.styleModifier(SizeModifiers.fillMaxWidth(value.modifier, 1.0f), row.getSettings(), row.getStyles(), null, value.config, value.styleValues, c, 0, 4);

            BlockSettings blockSettings1 = row.getSettings();
            String justifyContent = blockSettings1 != null ? blockSettings1.getJustifyContent() : null;

            // "space-*" values use a distributing arrangement, anything else is spaced by the gap
            HorizontalArrangement horizontalArrangement;
            if (justifyContent != null && (justifyContent.equals("space-between") || justifyContent.equals("space-around") || justifyContent.equals("space-evenly"))) {
                String justifyContent1 = row.getSettings().getJustifyContent();
                // Start is the fallback when no case matches. getSettings needs no null check
                // here, because a non-null justifyContent above already implies the settings
                // exist.
                horizontalArrangement = start;
                if (justifyContent1 != null) {
                    switch (justifyContent1) {
                        case "center":
                            horizontalArrangement = center;
                            break;
                        case "space-between":
                            horizontalArrangement = spaceBetween;
                            break;
                        case "flex-end":
                            horizontalArrangement = ArrangementDefaults.end;
                            break;
                        case "space-around":
                            horizontalArrangement = spaceAround;
                            break;
                        case "space-evenly":
                            horizontalArrangement = spaceEvenly;
                            break;
                        default:
                            break;
                    }
                }
            } else {
                BlockSettings blockSettings2 = row.getSettings();
                if (blockSettings2 != null) {
                    String gapValue = blockSettings2.getGap();
                    if (gapValue != null) {
                        gap = gapValue;
                    }
                }
                float spacing = SizeParser.parse(gap);
                BlockSettings blockSettings3 = row.getSettings();
                Alignment justifyAlignment = CssStyleUtils.toAlignment(blockSettings3 != null ? blockSettings3.getJustifyContent() : null);
                horizontalArrangement = new SpacedArrangement(spacing, true, new AlignmentLambda(justifyAlignment, (byte) 1));
            }

            BlockSettings blockSettings2 = row.getSettings();
            // In a row, align-items becomes the vertical cross-axis value handed to the row
            // measure policy.
            RowMeasurePolicy rowMeasurePolicy = RowMeasurePolicyFactory.rowMeasurePolicy(horizontalArrangement, CssStyleUtils.toArrangementValue(blockSettings2 != null ? blockSettings2.getAlignItems() : null), c, 0);

            int keyHash = Long.hashCode(c.A());
            PersistentCompositionLocalMap localMap = c.D();
            ComposeModifier materializedModifier = ModifierMaterializer.materialize(c, containerModifier);

            UiNodeCompanion companion = UiNode.Companion;
            NodeFactory constructor = UiNodeCompanion.CONSTRUCTOR;
            if (c.w() == null) {
                ComposablesKt.a();
                throw null;
            }
            c.t();
            if (c.m()) {
                c.n(constructor);
            } else {
                c.F();
            }
            ComposeNode.setPolicyAndLocals(companion, c, rowMeasurePolicy, c, localMap);
            Updater.c(c, materializedModifier, ComposeUpdate.keyHashUpdater(companion, c, keyHash, c));

            BlockSettings blockSettings3 = row.getSettings();
            ArrangementValue arrangementValue = CssStyleUtils.toArrangementValue(blockSettings3 != null ? blockSettings3.getAlignItems() : null);
            // CrossAxisAlignment wraps align-items for "auto" columns. Fluid columns get
            // RowScopeModifiers.weight() followed by the same alignment.
            CrossAxisAlignment alignModifier = new CrossAxisAlignment(arrangementValue);
            ComposeModifier weightModifier = RowScopeModifiers.weight();
            BlockSettings blockSettings4 = row.getSettings();
            ArrangementValue arrangementValue1 = CssStyleUtils.toArrangementValue(blockSettings4 != null ? blockSettings4.getAlignItems() : null);
            renderColumns(reversed, row, column, value, alignModifier, weightModifier.then(new CrossAxisAlignment(arrangementValue1)), c);
            c.P();
        } else {
            c.y();
        }
        // Reached by the row branch and by the skipped path. When a scope is returned, a callback
        // capturing changed is registered so the composable can run again on recomposition.
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new RecomposeLambda(changed, (byte) 11));
        }
    }

    /**
     * Both wrappers ignore i2, call FlexContainer with changed | 1 passed through
     * RecomposeScopeImplKt.a, and return the unit instance.
     */
    public static final UnitValue FlexContainerAlias(int changed, Composer composer, int i2) {
        FlexContainer(composer, RecomposeScopeImplKt.a(changed | 1));
        return UnitValue.INSTANCE;
    }

    public static final UnitValue FlexContainerDefault(int changed, Composer composer, int i2) {
        FlexContainer(composer, RecomposeScopeImplKt.a(changed | 1));
        return UnitValue.INSTANCE;
    }

    /**
     * Emits one child per ColBlock of the row into the container node that FlexContainer has just
     * set up, so it must run after the node's policy and modifier are in place. alignModifier and
     * weightModifier come from the caller and already differ between column and row layouts.
     */
    public static final void renderColumns(boolean reversed, RowBlock rowBlock, boolean column, BlockProvider blockProvider, ComposeModifier alignModifier, ComposeModifier weightModifier, Composer composer) {
        composer.S(1486826238);
        // When reversed is set, the columns are emitted last to first; this is how the "-reverse"
        // directions are rendered.
        for (ColBlock colBlock : reversed ? CollectionUtils.reversed(rowBlock.getCols()) : rowBlock.getCols()) {
            composer.s(1058356593, colBlock.getId());
            String size = colBlock.getSize();
            ComposeModifier columnModifier;
            // A missing size, "fluid" or "flexible" all share the remaining main-axis space
            // through the weight modifier.
            if (size == null || size.equals("fluid") || size.equals("flexible")) {
                columnModifier = weightModifier;
            } else if (size.equals("auto")) {
                IntrinsicSize min = IntrinsicSize.Min;
                columnModifier = alignModifier.then(column ? SizeModifiers.wrapHeight(IntrinsicModifiers.intrinsicHeight(ComposeModifierCompanion.INSTANCE, min)) : SizeModifiers.wrapWidth(IntrinsicModifiers.intrinsicWidth(ComposeModifierCompanion.INSTANCE, min)));
            } else {
                // Numeric sizes are columns out of a 12-column grid
                String size1 = colBlock.getSize();
                if (size1 == null) {
                    size1 = "12";
                }
                // For example, size "6" gives 6 / 12 = 0.5 of the width, and "4" gives about
                // 0.333. A value that is not a number makes Float.parseFloat throw
                // NumberFormatException.
                columnModifier = SizeModifiers.fillMaxWidth(ComposeModifierCompanion.INSTANCE, Float.parseFloat(size1) / 12.0f);
            }
            RenderConfig config = blockProvider.config;
            Map styleValues = blockProvider.styleValues;
            Map values = blockProvider.values;
            BlockListener listener = blockProvider.listener;
            BlockActionListener actionListener = blockProvider.actionListener;
            // Each column is rendered with the provider's shared values, config, style values,
            // listeners, options and state, so all columns of one row see the same context.
            BlockRenderer.renderBlockRecomposable(columnModifier, colBlock, values, config, styleValues, null, listener, blockProvider.options, blockProvider.state, actionListener, composer, 0, 32);
            composer.M();
        }
        composer.I();
    }
}
