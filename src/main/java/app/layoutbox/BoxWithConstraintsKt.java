/*
 * Composable that lays out its content through SubcomposeLayout, so the content is composed during
 * measurement with the incoming constraints. It first works out change flags for each parameter
 * and may skip when nothing changed. Otherwise it fills in defaults for the modifier, alignment
 * and propagate flag, gets a box measure policy, and remembers a measure lambda built from that
 * policy and modifierMaterializer. On leaving the restart group it registers a restart that calls
 * it again with the same arguments.
 */
package app.layoutbox;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.SubcomposeLayoutKt;

import app.lambda.SubcomposeMeasureLambda;

public abstract class BoxWithConstraintsKt {
    public static final void BoxWithConstraints(Modifier modifier, Alignment alignment, boolean propagateMinConstraints, V1.f_2 modifierMaterializer, Composer composer, int changed, int defaults) {
        // The group key must stay constant across compositions, and the trace calls below use the
        // same key.
        Composer restartComposer = composer.startRestartGroup(1781813501);
        // Compose change flags: bits per parameter, set when a default is used or a value changed
        int modifierDefault = defaults & 1;
        int dirty;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            // A changed modifier sets 4 in its slot and an unchanged one sets 2. Slot bits the
            // caller already set are kept without asking the composer.
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int alignmentDefault = defaults & 2;
        if (alignmentDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= restartComposer.changed(alignment) ? 32 : 16;
        }
        int propagateDefault = defaults & 4;
        if (propagateDefault != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= restartComposer.changed(propagateMinConstraints) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= restartComposer.changedInstance(modifierMaterializer) ? 2048 : 1024;
        }
        // Example: with changed 0, no defaults and every changed() call false, dirty is
        // 2|16|128|1024 = 1170, so the body is skipped while the composer is skipping.
        if ((dirty & 5851) == 1170 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (modifierDefault != 0) {
                modifier = Modifier.Companion;
            }
            if (alignmentDefault != 0) {
                alignment = Alignment.Companion.getTopStart();
            }
            if (propagateDefault != 0) {
                propagateMinConstraints = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1781813501, dirty, -1, "androidx.compose.foundation.layout.BoxWithConstraints (BoxWithConstraints.kt:64)");
            }
            // Shifting by 3 moves the alignment flags to bits 1-3 (mask 14) and the propagate
            // flags to bits 4-6 (mask 112), lining them up with rememberMeasurePolicy's first two
            // arguments.
            int shifted = dirty >> 3;
            MeasurePolicy measurePolicy = BoxMeasurePolicies.rememberMeasurePolicy(alignment, propagateMinConstraints, restartComposer, (shifted & 112) | (shifted & 14));
            restartComposer.startReplaceableGroup(1021372304);
            // The lambda is rebuilt only when the materializer instance or the measure policy
            // changes; otherwise the remembered one is reused.
            boolean invalid = restartComposer.changedInstance(modifierMaterializer) | restartComposer.changed(measurePolicy);
            Object remembered = restartComposer.rememberedValue();
            if (invalid || remembered == Composer.Companion.getEmpty()) {
                remembered = new SubcomposeMeasureLambda(measurePolicy, modifierMaterializer, 3);
                restartComposer.updateRememberedValue(remembered);
            }
            V1.e_2 content = (V1.e_2) remembered;
            restartComposer.endReplaceableGroup();
            SubcomposeLayoutKt.SubcomposeLayout(modifier, content, restartComposer, dirty & 14, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The restart captures the values after defaults were applied, together with the caller's
        // original changed and defaults bits.
        final Modifier modifier2 = modifier;
        final Alignment alignment3 = alignment;
        ScopeUpdateScope scopeUpdateScope = restartComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            scopeUpdateScope.updateScope(new BoxWithConstraintsRestart(modifier2, alignment3, propagateMinConstraints, modifierMaterializer, changed, defaults));
        }
    }
}
