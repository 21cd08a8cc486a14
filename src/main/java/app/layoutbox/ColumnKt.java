/*
 * Supplies the measure policy for a column. The default arrangement with start alignment gets one
 * shared ColumnMeasurePolicy built at class load. Any other pair gets a policy remembered in the
 * composition and rebuilt when either argument changes.
 */
package app.layoutbox;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.unit.Dp;

public abstract class ColumnKt {
    static {
        ColumnArrangement arrangement = ChipUpdateScopeLambda.defaultArrangement;
        float spacing = Dp.constructor_impl(0);
        Alignment.Horizontal horizontal = Alignment.Companion.getStart();
        DefaultColumnPolicy = new ColumnMeasurePolicy(2, null, arrangement, spacing, new ModeSwitchMap(horizontal));
    }

    public static final MeasurePolicy columnMeasurePolicy(DirectoVideoUpdater arrangement, Alignment.Horizontal horizontal, Composer composer, int changed) {
        MeasurePolicy measurePolicy;
        composer.startReplaceableGroup(1089876336);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1089876336, changed, -1, "androidx.compose.foundation.layout.columnMeasurePolicy (Column.kt:101)");
        }
        // The default arrangement and alignment share one precomputed policy
        if (f1.c_2.g(arrangement, ChipUpdateScopeLambda.defaultArrangement) && f1.c_2.g(horizontal, Alignment.Companion.getStart())) {
            measurePolicy = DefaultColumnPolicy;
        } else {
            // The remember call sits in its own replaceable group because it runs only on this
            // branch.
            composer.startReplaceableGroup(511388516);
            boolean invalid = composer.changed(arrangement) | composer.changed(horizontal);
            Object remembered = composer.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                // Spacing here comes from the arrangement, while the shared default fixes it at
                // zero.
                float spacing = arrangement.spacing();
                remembered = new ColumnMeasurePolicy(2, null, arrangement, spacing, new ModeSwitchMap(horizontal));
                composer.updateRememberedValue(remembered);
            }
            composer.endReplaceableGroup();
            measurePolicy = (MeasurePolicy) remembered;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return measurePolicy;
    }

    /**
     * Set in the static block and returned as is whenever the default pair is passed.
     */
    public static final ColumnMeasurePolicy DefaultColumnPolicy;
}
