/*
 * Builds a KeyedPair from an arrangement and a vertical alignment inside a composition. When both
 * equal the defaults it returns the shared static instance; otherwise it keeps one pair in the
 * composer and rebuilds it only when an argument counts as changed.
 */
package tech.talvodor.core;

import androidx.compose.runtime.Composer;

public abstract class ComposeHelpers {

    public static final KeyedPair defaultValue = new KeyedPair(ArrangementDefaults.DEFAULT, EdgeTreatment.DEFAULT);

    public static final KeyedPair rememberKeyedPair(ArrangementHorizontal arrangement, Alignment alignmentVertical,
            Composer composer, int i) {
        KeyedPair arrangement2;
        if (arrangement.equals(ArrangementDefaults.DEFAULT) && StringUtils.areEqual(alignmentVertical, EdgeTreatment.DEFAULT)) {
            composer.S(-1073830487);
            arrangement2 = defaultValue;
            composer.I();
        } else {
            // The two halves of changed are joined with a non-short-circuit |, so both are always
            // evaluated. For example, i = 4 gives (4 ^ 6) = 2, so R is skipped for arrangement,
            // but (i & 6) == 4 marks it changed anyway.
            composer.S(-1073779616);
            // The bits of i tell whether each argument is already known to have changed or not.
            boolean changed = (((i & 0xe) ^ 6) > 4 && composer.R(arrangement) || (i & 6) == 4)
                    | (((i & 0x70) ^ 0x30) > 32 && composer.R(alignmentVertical) || (i & 0x30) == 32);
            Object rememberedValue = composer.g();
            if (changed || rememberedValue == Composer.Companion.a) {
                rememberedValue = new KeyedPair(arrangement, alignmentVertical);
                composer.J(rememberedValue);
            }
            arrangement2 = (KeyedPair) rememberedValue;
            composer.I();
        }
        return arrangement2;
    }
}
