/*
 * Builds the mode selection screen. elegirModoScreen keeps one FocusRequester, launches an effect
 * that requests focus on it, and draws a SlideCanvas in the theme background color; the canvas
 * content gets onElegir and that same requester. option draws one pressable card: a column holding
 * a centered pill with the button text, then the title and the subtitle. A remembered
 * InteractionSource feeds a pressed state, and that state switches the card's scale, colors and
 * border width. Both functions use the composer protocol: they fold argument changes into flags,
 * skip the body when nothing changed, and register a restart scope that holds their arguments.
 */
package app.modo;

import theme.NewsTheme;

import app.theme.TextComposable;

import app.ui.slides2.SportsSlidesKt;

import lang.Unit;

import functions.DrawBlock;
import functions.ComposableContent;
import functions.Function0;
import functions.ModifierMaterializer;

import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ScaleKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import app.ui.ComposeUtils;

import checks.Intrinsics;

import scopes.PressStateCollector;

import restart.RecomposeIdentifyOverlay;

import borders.CardBorder;

import updates.OptionScopeUpdate;

import interactions.InteractionSource;

import app.layoutbox.Alignments;
import app.layoutbox.BackgroundBox;
import app.layoutbox.ColumnArrangement;

public abstract class ModoScreens {
    /**
     * Composable entry point; composer and changed come from the caller's composition, and the low
     * bits of changed describe onElegir.
     */
    public static final void elegirModoScreen(DrawBlock onElegir, Composer composer, int changed) {
        int flags;
        Intrinsics.checkNotNullParameter(onElegir, "onElegir");
        Composer restartComposer = composer.startRestartGroup(-1952610460);
        // A zero slot means the caller did not know whether onElegir changed, so the composer
        // compares it by instance and records 4 if it differs or 2 if it is the same.
        if ((changed & 0xe) == 0) {
            flags = (restartComposer.changedInstance(onElegir) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        // 0xb keeps the force bit and the outer bits of the first three-bit slot, so a result of 2
        // means onElegir is known to be unchanged; only then, and only if the composer allows
        // skipping, are the effect and the canvas skipped.
        if ((flags & 0xb) == 2 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1952610460, flags, -1, "com.example.ambiente.ui.modo.ElegirModoScreen (ElegirModoScreen.kt:45)");
            }
            // The empty sentinel appears only on the first pass, so later recompositions reuse the
            // stored FocusRequester instead of making a new one.
            restartComposer.startReplaceableGroup(1795164443);
            Object rememberedValue = restartComposer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new FocusRequester();
                restartComposer.updateRememberedValue(rememberedValue);
            }
            FocusRequester requester = (FocusRequester) rememberedValue;
            restartComposer.endReplaceableGroup();
            // Unit is a constant key, so LaunchedEffect starts the block once when this group
            // enters composition and does not restart it on recomposition.
            Unit key1 = Unit.INSTANCE;
            restartComposer.startReplaceableGroup(1795164498);
            Object rememberedValue2 = restartComposer.rememberedValue();
            if (rememberedValue2 == companion.getEmpty()) {
                // The effect block is remembered as well, so every pass hands LaunchedEffect the
                // same instance; it captures the requester remembered above, which therefore has
                // to be created first.
                rememberedValue2 = new RequestFocusEffect(requester, null);
                restartComposer.updateRememberedValue(rememberedValue2);
            }
            restartComposer.endReplaceableGroup();
            EffectsKt.LaunchedEffect(key1, (ComposableContent) rememberedValue2, restartComposer, 70);
            FontFamily fontFamily = NewsTheme.fontFamily;
            // The content lambda gets onElegir and the same requester that the effect focuses, so
            // both sides work on one FocusRequester instance.
            SportsSlidesKt.SlideCanvas(NewsTheme.backgroundColor, ComposableLambdaKt.composableLambda(restartComposer, 1627482829, true, new ModoScreen(onElegir, requester)), restartComposer, 48, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // When the composer returns a scope, it is given an object holding onElegir and the
        // original changed value, not the computed flags, so a restart compares again from the
        // caller's view.
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new RecomposeIdentifyOverlay(onElegir, changed, 5));
        }
    }

    /**
     * Selectable option card; it grows and gets highlighted colors and a thicker border while pressed.
     */
    public static final void option(String title, String subtitle, String buttonText, Function0 onSeleccionar, Modifier modifier, Composer composer, int changed, int defaults) {
        // dirty starts from the caller's flags, and each parameter owns a three-bit slot: title at
        // bits 1-3, subtitle at 4-6, buttonText at 7-9, onSeleccionar at 10-12 and modifier at
        // 13-15.
        int dirty = changed;
        Composer restartComposer = composer.startRestartGroup(335917212);
        // A set bit in defaults writes 6 into the slot without asking the composer. Under the skip
        // mask, 6 reads the same as 2 (unchanged), so a defaulted parameter never blocks skipping.
        // An unknown slot is otherwise filled by comparison: 4 if changed, 2 if the same.
        if ((defaults & 1) != 0) {
            dirty |= 6;
        } else if ((changed & 0xe) == 0) {
            dirty |= restartComposer.changed(title) ? 4 : 2;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changed(subtitle) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.changed(buttonText) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            // onSeleccionar is compared by instance, so a new lambda object counts as changed even
            // when it behaves the same way.
            dirty |= restartComposer.changedInstance(onSeleccionar) ? 2048 : 1024;
        }
        Modifier currentModifier = modifier;
        if ((defaults & 0x10) != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= restartComposer.changed(modifier) ? 16384 : 8192;
        }
        // 46811 keeps bit 0 plus the outer two bits of each of the five slots. 9362 is 2 in every
        // slot (2+16+128+1024+8192). The body is therefore skipped only when every parameter reads
        // as unchanged and the composer allows skipping.
        if ((46811 & dirty) == 9362 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // The default Modifier is substituted only after the skip check; until then
            // currentModifier holds the caller's value.
            if ((defaults & 0x10) != 0) {
                currentModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(335917212, dirty, -1, "com.example.ambiente.ui.modo.Opcion (ElegirModoScreen.kt:78)");
            }
            // The InteractionSource is remembered so one source lives across recompositions; it
            // goes both to collectPressed and to the outermost modifier call, together with
            // onSeleccionar.
            restartComposer.startReplaceableGroup(2038831025);
            Object rememberedValue = restartComposer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            if (rememberedValue == companion.getEmpty()) {
                rememberedValue = new InteractionSource();
                restartComposer.updateRememberedValue(rememberedValue);
            }
            InteractionSource pressInteraction = (InteractionSource) rememberedValue;
            restartComposer.endReplaceableGroup();
            // isPressed is read as State in several places below. A change in press state
            // therefore recomposes this body and swaps scale 1.04 vs 1.0, the background, border
            // width 3 vs 1 dp, and border color white vs unselectedBorder.
            State isPressed$delegate = PressStateCollector.collectPressed(pressInteraction, restartComposer, 6);
            Modifier scale = androidx.compose.foundation.b_2.a(CardBorder.border(androidx.compose.foundation.a.d(ScaleKt.scale(androidx.compose.foundation.layout.c_2.h(currentModifier, Dp.constructor_impl(300)), ((Boolean) isPressed$delegate.getValue()).booleanValue() ? 1.04f : 1.0f), ((Boolean) isPressed$delegate.getValue()).booleanValue() ? ColorKt.Color(4279969056L) : NewsTheme.unselectedBackground), Dp.constructor_impl(((Boolean) isPressed$delegate.getValue()).booleanValue() ? (float) 3 : 1), ((Boolean) isPressed$delegate.getValue()).booleanValue() ? Color.Companion.getWhite_0d7_KjU() : NewsTheme.unselectedBorder), pressInteraction, onSeleccionar);
            Modifier paddingSymmetric = androidx.compose.foundation.layout.a.k(scale, Dp.constructor_impl(26), Dp.constructor_impl(24));
            restartComposer.startReplaceableGroup(-483455358);
            ColumnArrangement columnArrangement = Alignments.column;
            Alignment.Companion companion2 = Alignment.Companion;
            MeasurePolicy column = ComposeUtils.measurePolicyWithStart(companion2, columnArrangement, restartComposer, 0, -1323940314);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap currentCompositionLocalMap = restartComposer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion companion3 = ComposeUiNode.Companion;
            Function0 constructor = companion3.getConstructor();
            ModifierMaterializer modifierMaterializer = LayoutKt.modifierMaterializerOf(paddingSymmetric);
            if (!(restartComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            // On the first pass (inserting), a new layout node is built from the ComposeUiNode
            // constructor; on later passes the node already at this position is reused.
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            Composer constructor_impl = Updater.constructor_impl(restartComposer);
            ComposableContent set = androidx.media3.common.util.b_2.f(companion3, constructor_impl, column, constructor_impl, currentCompositionLocalMap);
            // The composite key hash is written again only on insertion or when it differs from
            // the stored value, which avoids redundant node updates.
            if (constructor_impl.getInserting() || !Intrinsics.areEqual(constructor_impl.rememberedValue(), currentCompositeKeyHash)) {
                androidx.media3.common.util.b_2.p(currentCompositeKeyHash, constructor_impl, currentCompositeKeyHash, set);
            }
            androidx.media3.common.util.b_2.o(0, modifierMaterializer, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(restartComposer)), restartComposer, 2058660585);
            Modifier.Companion companion4 = Modifier.Companion;
            // The pill's background follows the same pressed state: selectedAccent while pressed,
            // a fixed color otherwise.
            Modifier pill = androidx.compose.foundation.a.d(androidx.compose.foundation.layout.c_2.f(companion4, Dp.constructor_impl(40)), ((Boolean) isPressed$delegate.getValue()).booleanValue() ? NewsTheme.selectedAccent : ColorKt.Color(4280430634L));
            Alignment center = companion2.getCenter();
            restartComposer.startReplaceableGroup(733328855);
            // A second node, nested in the column, takes a center-aligned box measure policy for
            // the button text.
            MeasurePolicy boxMeasurePolicy = BackgroundBox.boxMeasurePolicy(center, false, restartComposer, 6);
            restartComposer.startReplaceableGroup(-1323940314);
            int currentCompositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap currentCompositionLocalMap2 = restartComposer.getCurrentCompositionLocalMap();
            Function0 constructor2 = companion3.getConstructor();
            ModifierMaterializer modifierMaterializer2 = LayoutKt.modifierMaterializerOf(pill);
            if (!(restartComposer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor2);
            } else {
                restartComposer.useNode();
            }
            Composer constructor_impl2 = Updater.constructor_impl(restartComposer);
            ComposableContent set2 = androidx.media3.common.util.b_2.f(companion3, constructor_impl2, boxMeasurePolicy, constructor_impl2, currentCompositionLocalMap2);
            if (constructor_impl2.getInserting() || !Intrinsics.areEqual(constructor_impl2.rememberedValue(), currentCompositeKeyHash2)) {
                androidx.media3.common.util.b_2.p(currentCompositeKeyHash2, constructor_impl2, currentCompositeKeyHash2, set2);
            }
            androidx.media3.common.util.b_2.o(0, modifierMaterializer2, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(restartComposer)), restartComposer, 2058660585);
            // ((dirty >> 6) & 0xe) moves buttonText's slot from bits 7-9 down to bits 1-3, the
            // first-parameter slot of text, so an unchanged buttonText lets this call skip as
            // well.
            TextComposable.text(buttonText, null, Color.Companion.getWhite_0d7_KjU(), TextUnitKt.getSp(22), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer, ((dirty >> 6) & 0xe) | 0x30d80, 0, 131026);
            ComposeUtils.composeEnd(restartComposer);
            FontFamily fontFamily = NewsTheme.fontFamily;
            TextStyle a11yBlackCondensed$default = NewsTheme.textStyle(TextUnitKt.getSp(24));
            // title passes dirty & 0xe as is, because its slot already sits at bits 1-3; its style
            // comes from NewsTheme.textStyle at 24 sp.
            TextComposable.text(title, androidx.compose.foundation.layout.a.n(companion4, 0.0f, Dp.constructor_impl(16), 0.0f, Dp.constructor_impl(6), 5), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, a11yBlackCondensed$default, restartComposer, (dirty & 0xe) | 48, 0, 65532);
            // subtitle's slot at bits 4-6 is shifted right by 3 into bits 1-3 for the same reason,
            // and it is drawn at 14 sp with a 20 sp line value.
            TextComposable.text(subtitle, null, NewsTheme.subtitleColor, TextUnitKt.getSp(14), null, null, null, 0L, null, null, TextUnitKt.getSp(20), 0, false, 0, 0, null, null, restartComposer, ((dirty >> 3) & 0xe) | 0xc00, 6, 130034);
            // These closing calls pair, in reverse order, with the column node and groups opened
            // above; dropping or reordering one leaves the composer unbalanced.
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = restartComposer.endRestartGroup();
        if (endRestartGroup != null) {
            // The scope stores all arguments plus the original changed and defaults, so a restart
            // re-applies defaults and compares again from the caller's flags.
            endRestartGroup.updateScope(new OptionScopeUpdate(title, subtitle, buttonText, onSeleccionar, currentModifier, changed, defaults));
        }
    }
}
