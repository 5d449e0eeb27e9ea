/*
 * Lists the selectable text size entries. Each one pairs a tag string resource with two dimension
 * resources: a minimum size and a per-level step. TextSizeApplier compares a view's tag with each
 * entry's tag string in declaration order and takes the first match. It then sets the size to the
 * minimum plus the step times the saved level. The enum holds only resource ids, so the actual
 * sizes come from resources at run time.
 */
package tech.talvodor.core;

import com.obvizo.jandroid.R;

public enum TextSize {
    SIZE_10(R.string.text_size_10, R.dimen.text_size_10_min, R.dimen.text_size_10_step),
    SIZE_11(R.string.text_size_11, R.dimen.text_size_11_min, R.dimen.text_size_11_step),
    SIZE_12(R.string.text_size_12, R.dimen.text_size_12_min, R.dimen.text_size_12_step),
    SIZE_13(R.string.text_size_13, R.dimen.text_size_13_min, R.dimen.text_size_13_step),
    SIZE_14(R.string.text_size_14, R.dimen.text_size_14_min, R.dimen.text_size_14_step),
    SIZE_15(R.string.text_size_15, R.dimen.text_size_15_min, R.dimen.text_size_15_step),
    SIZE_16(R.string.text_size_16, R.dimen.text_size_16_min, R.dimen.text_size_16_step),
    SIZE_17(R.string.text_size_17, R.dimen.text_size_17_min, R.dimen.text_size_17_step),
    SIZE_18(R.string.text_size_18, R.dimen.text_size_18_min, R.dimen.text_size_18_step),
    SIZE_20(R.string.text_size_20, R.dimen.text_size_20_min, R.dimen.text_size_20_step),
    SIZE_22(R.string.text_size_22, R.dimen.text_size_22_min, R.dimen.text_size_22_step),
    SIZE_24(R.string.text_size_24, R.dimen.text_size_24_min, R.dimen.text_size_24_step),
    SIZE_25(R.string.text_size_25, R.dimen.text_size_25_min, R.dimen.text_size_25_step),
    SIZE_26(R.string.text_size_26, R.dimen.text_size_26_min, R.dimen.text_size_26_step),
    SIZE_27(R.string.text_size_27, R.dimen.text_size_27_min, R.dimen.text_size_27_step),
    SIZE_28(R.string.text_size_28, R.dimen.text_size_28_min, R.dimen.text_size_28_step),
    SIZE_30(R.string.text_size_30, R.dimen.text_size_30_min, R.dimen.text_size_30_step);

    /**
     * An instance with no members; TextSizeApplier reads it but uses none of its members.
     */
    public static final Companion Companion = new Companion(0);
    private final int minSizeId;
    private final int stepId;
    private final int tagId;

    /**
     * The arguments are resource ids, not sizes.
     */
    TextSize(int textTagId, int minSizeId, int stepId) {
        this.tagId = textTagId;
        this.minSizeId = minSizeId;
        this.stepId = stepId;
    }

    public final int getMinSizeId() {
        return this.minSizeId;
    }

    public final int getStepId() {
        return this.stepId;
    }

    public final int getTagId() {
        return this.tagId;
    }

    public static final class Companion {
        /**
         * The int argument is ignored; this constructor only delegates to the private one.
         */
        public Companion(int i) {
            this();
        }

        private Companion() {
        }
    }
}
