/*
 * Composable body that lays out a scrollable list of chart entries from a DateModel. It looks up
 * the index of the current entry and of the entry at startTime, and remembers a list state
 * scrolled near the start. It reuses a stored ChartItemsBuilder unless one of its inputs changed,
 * then passes everything to LayoutSupport.lazyList.
 */
package tech.talvodor.core;

import androidx.compose.runtime.Composer;

public final class ChartContent implements BinaryFunction {
    public final PickerColors color;
    public final long startTime;
    public final ClickHandler2 clickHandler;
    public final ComposeModifier modifier;
    public final SelectableDates dates;
    public final ItemRange layout;
    public final DateModel scale;

    public ChartContent(DateModel scale, long startTime, ItemRange layout, ComposeModifier modifier, PickerColors color, ClickHandler2 clickHandler, SelectableDates dates) {
        this.scale = scale;
        this.startTime = startTime;
        this.layout = layout;
        this.modifier = modifier;
        this.color = color;
        this.clickHandler = clickHandler;
        this.dates = dates;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // When composer.H returns false for these flag bits, the whole body is skipped and
        // composer.y runs instead.
        if (composer.H(changed & 1, (changed & 3) != 2)) {
            DateModel scale = this.scale;
            int currentIndex = scale.entryFor(scale.current()).index;
            int startIndex = scale.entryAt(this.startTime).index;
            RangeBase layout = this.layout;
            // keep a few entries visible before the start entry
            ListState listState = ListStates.remember(Math.max(0, startIndex - layout.start - 3), composer, 2);
            ListConfig config = new ListConfig();
            PickerColors color = this.color;
            long containerColor = color.containerColor;
            ShapeSpec shape = UiDefaults.defaultShape;
            ComposeModifier background = ModifierExtensions.background(this.modifier, containerColor, shape);
            ArrangementSpec arrangement = ListDefaults.arrangement;
            float spacing = PickerDefaults.spacing;
            SpacedArrangement spacedArrangement = new SpacedArrangement(spacing, true, new SaverFunction((byte) 0));
            boolean layoutChanged = composer.l(layout);
            // Uses the non-short-circuit | so that every composer check runs on each pass,
            // whatever the earlier results.
            boolean invalid = composer.l(scale) | layoutChanged | composer.i(startIndex) | composer.i(currentIndex) | composer.R(this.clickHandler) | composer.R(this.dates) | composer.R(color);
            Object content = composer.g();
            // A new builder is stored only when an input changed or the value read from composer.g
            // equals Composer.Companion.a; otherwise the previously stored object is reused as the
            // content.
            if (invalid || content == Composer.Companion.a) {
                ChartItemsBuilder builder = new ChartItemsBuilder(this.layout, this.scale, startIndex, currentIndex, this.clickHandler, this.dates, this.color);
                composer.J(builder);
                content = builder;
            }
            LayoutSupport.lazyList(config, background, listState, null, spacedArrangement, arrangement, null, false, null, (ClickHandler2) content, composer, 1769472);
        } else {
            composer.y();
        }
        return UnitValue.INSTANCE;
    }
}
