/*
 * Lays out a 960 by 540 dp box, scales it through a graphics layer and composes content inside it
 * as one layout node. Each call either skips, when nothing is dirty, or opens groups and a node,
 * fills the node in, runs content and closes everything again. The layer block sits in a
 * remembered slot keyed on scale.
 */
package app.ui.slides2

import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.GraphicsLayerModifierKt
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import androidx.media3.common.util.b_2
import app.layoutbox.ScaleLayerBlock
import kotlin.jvm.internal.Lambda

// Content of the fixed 960x540 canvas, scaled through a graphics layer.
class CanvasContentLambda(val scale: Float, val content: Function2<Composer, Int, Unit>) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
    // The masked bits equal to 2 mean no argument is marked changed; when the composer is also
    // skipping, the earlier output is kept.
    if ((p2 and 0xB) == 2 && p1.skipping) {
        p1.skipToGroupEnd()
    } else {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(4264649, p2, -1, "com.example.displays.ui.slides.Lienzo.<anonymous>.<anonymous> (SportsSlides.kt:81)")
        }
        val modifier = androidx.compose.foundation.layout.c_2.e(Modifier, Dp.constructor_impl(960f), Dp.constructor_impl(540f))
        p1.startReplaceableGroup(-2032127221)
        val changed = p1.changed(scale)
        var nextSlot = p1.rememberedValue()
        // A new ScaleLayerBlock is built only when scale differs from the last composition or the
        // slot is still empty; otherwise graphicsLayer gets the same remembered block object.
        if (changed || nextSlot === Composer.Companion.Empty) {
            nextSlot = ScaleLayerBlock(scale, 4)
            p1.updateRememberedValue(nextSlot)
        }
        val layerBlock = nextSlot as GraphicsLayerScope.() -> Unit
        p1.endReplaceableGroup()
        val modifier2 = GraphicsLayerModifierKt.graphicsLayer(modifier, layerBlock)
        p1.startReplaceableGroup(733328855)
        val result = b_2.g(Alignment, false, p1, 0, -1323940314)
        val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(p1, 0)
        val currentCompositionLocalMap = p1.currentCompositionLocalMap
        val constructor = ComposeUiNode.Companion.getConstructor()
        val materializer = LayoutKt.modifierMaterializerOf(modifier2)
        if (p1.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
        }
        p1.startReusableNode()
        // On first composition a node is created from the ComposeUiNode constructor; on
        // recomposition the existing node is reused.
        if (p1.inserting) {
            p1.createNode(constructor)
        } else {
            p1.useNode()
        }
        val sp = Updater.constructor_impl(p1)
        val result2 = b_2.f(ComposeUiNode.Companion, sp, result, sp, currentCompositionLocalMap)
        // The composite key hash is written only for a new node or when the stored hash differs.
        if (sp.inserting || sp.rememberedValue() != currentCompositeKeyHash) {
            b_2.p(currentCompositeKeyHash, sp, currentCompositeKeyHash, result2)
        }
        b_2.o(0, materializer, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(p1)), p1, 2058660585)
        // Content is composed with an empty changed mask inside the node, so its layouts become
        // children of the scaled box.
        content.invoke(p1, 0)
        // These group ends and the node end must match the openings made earlier in this method in
        // count and order.
        p1.endReplaceableGroup()
        p1.endNode()
        p1.endReplaceableGroup()
        p1.endReplaceableGroup()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
  }
}
