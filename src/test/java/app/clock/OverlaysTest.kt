/*
 * Renders overlay composables in a 960x540dp Robolectric window with native graphics and checks
 * real pixels. screen() draws the decor view into an ARGB bitmap, and each test samples chosen
 * points of it. One test pins the frame clock to check a blank corner; the other moves focus with
 * remote key presses and checks the highlight colour.
 */
package app.clock

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import app.nowplaying.NowPlayingInfo
import app.testing.hostedInComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The main screen's overlays as they are drawn. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OverlaysTest {
    private val compose = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val rules: RuleChain = hostedInComponentActivity(compose)

    /** The screen as the window draws it. */
    private fun screen(): Bitmap = compose.activity.window.decorView.let { view ->
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    @Test
    fun clockSwitchedOffTakesItsCornerVignetteAlong() {
        // With auto-advance off, frames come only from advanceTimeByFrame, so nothing animates
        // between composition and the snapshot.
        compose.mainClock.autoAdvance = false
        compose.setContent {
            PersistentLayer(NowPlayingInfo.INITIAL, showVignette = false, showCover = false) {
                Box(Modifier.fillMaxSize().background(Color.White))
            }
        }
        compose.mainClock.advanceTimeByFrame()
        // Bounds are in window pixels, so the root's own top offset is added before sampling 16
        // pixels below it, in the middle column.
        val top = compose.onRoot().fetchSemanticsNode().boundsInWindow.top.toInt()
        val screen = screen()
        // Pure white there means nothing was drawn over the box at the top centre while both
        // overlays are switched off.
        assertEquals(Color.White.toArgb(), screen.getPixel(screen.width / 2, top + 16))
    }

    @Test
    fun exitDialogHighlightsTheOptionTheRemoteMovesTo() {
        // A TV's remote leaves touch mode, so the options take focus.
        compose.runOnUiThread { compose.activity.window.decorView.requestFocusFromTouch() }
        // Both callbacks are no-ops: the test looks only at focus and colour, never at what a
        // choice does.
        compose.setContent { ExitDialog(onContinueListening = {}, onCloseCompletely = {}) }
        // The first press enters the dialog where its own focus request came too early; the
        // focus then stops at the last option.
        compose.onRoot().performKeyInput { pressKey(Key.DirectionRight); pressKey(Key.DirectionRight) }
        // Lets focus and the highlight recomposition settle before the window is drawn.
        compose.waitForIdle()
        val option = compose.onNodeWithText("✕  Cerrar la app").fetchSemanticsNode().boundsInWindow
        // Samples one twelfth of the way into the option's width at its vertical centre, e.g. left
        // + 20 for a 240-pixel option; any colour but 0xFF262A30 passes.
        assertNotEquals(Color(0xFF262A30).toArgb(), screen().getPixel((option.left + option.width / 12).toInt(), option.center.y.toInt()))
    }
}
