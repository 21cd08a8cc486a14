/*
 * Runs the real MainActivity against a mock panel server that answers the heartbeat, the manifest
 * and the live playlist. It then moves the Compose frame clock, the main looper's clock and real
 * time together in 100 ms steps and checks which texts are on screen. Preferences and the token
 * are written before launch, because AppPanelState reads the mode only when it is constructed.
 */
package app.directo

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import app.panel.PanelServer
import app.panel.PanelServer.Companion.ok
import app.player.monitor.VolumeControl
import es.cynera.ambiente.MainActivity
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import store.AuthStore
import java.time.Duration

/** The live video on the main screen, as MainActivity shows it for the manifest's liveUrl and directo mode. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp")
class DirectoVideoTest {
    @get:Rule val rule = createEmptyComposeRule()

    private val context = RuntimeEnvironment.getApplication()
    private val panel = PanelServer().servingTheApp()

    @After
    fun stop() = panel.server.shutdown()

    /** A paired screen with one slide and a live playlist that answers with the given status; its segments are missing. */
    private fun showScreen(playlistStatus: Int, directo: String) {
        // commit() writes synchronously, so the mode is in place before the activity builds its
        // AppPanelState.
        context.getSharedPreferences("modo", Context.MODE_PRIVATE).edit().putString("modo", "NEGOCIO").commit()
        AuthStore(context).save("t1")
        panel.answer("heartbeat", ok("""{"paired":true,"heartbeatSec":60}"""))
        // The same playlist body is sent whatever the status; its two segment names are not among
        // the answered paths.
        panel.answer("index.m3u8", MockResponse().setResponseCode(playlistStatus)
            .setBody("#EXTM3U\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:1\n#EXTINF:6.0,\nseg1.ts\n#EXTINF:6.0,\nseg2.ts\n"))
        // liveUrl points back at the mock server, so the player's request is recorded there and
        // playlistAsked() can see it.
        panel.answer("manifest", ok("""{"version":"v1","display":{"liveUrl":"${panel.server.url("/live/index.m3u8")}",
            "directo":"$directo"},"slides":[{"type":"local_text","id":"t","title":"diapositivas"}]}"""))
        // The curtain animates without end, so time is moved by hand.
        rule.mainClock.autoAdvance = false
        Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    // The frame clock, and the system clock the main looper and the player's threads read.
    private fun advance(millis: Long) {
        // Works in whole 100 ms steps: 1,000 gives ten steps, and a remainder such as the 50 in
        // 150 is dropped.
        repeat((millis / 100).toInt()) {
            rule.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The short real sleep gives threads outside the main looper time to act on each step.
            Thread.sleep(5)
        }
    }

    private fun advanceUntil(condition: () -> Boolean) {
        // At most 100 rounds of 100 ms, which is 10 s of test time; the final assertion fails if
        // the condition never held.
        repeat(100) { if (condition()) return else advance(100) }
        assertTrue(condition())
    }

    private fun playlistAsked() = panel.sent("index.m3u8").isNotEmpty()

    private fun slidesShown() = rule.onAllNodesWithText("diapositivas").fetchSemanticsNodes().isNotEmpty()

    @Test
    fun fullScreenLiveStartsThePlayerBehindTheCurtain() {
        showScreen(200, "completa")
        advanceUntil(::playlistAsked)
        advance(1000)
        // No frame has been rendered: the curtain covers the screen and the slides are gone.
        rule.onNodeWithText("Conectamos con el estudio").assertExists()
        // A 200 playlist with unplayable segments leaves the curtain up, and the slides are
        // removed anyway.
        rule.onNodeWithText("diapositivas").assertDoesNotExist()
    }

    @Test
    fun modeNoKeepsTheSlidesWithoutAPlayer() {
        showScreen(200, "no")
        advanceUntil(::slidesShown)
        advance(1000)
        rule.onNodeWithText("Conectamos con el estudio").assertDoesNotExist()
        // Checked after the slides appear and another second passes, so the player had time to ask
        // and did not.
        assertFalse(playlistAsked())
    }

    @Test
    fun playlistGoneFallsBackToTheSlidesAndTheRadio() {
        // The live video had taken the sound over from the radio.
        VolumeControl.setVolume(0f)
        showScreen(404, "completa")
        advanceUntil(::playlistAsked)
        // Well before the 4.5 s no-image timer: the 404 itself ends the live.
        advance(1500)
        rule.onNodeWithText("diapositivas").assertExists()
        // Full volume again means the radio got its sound back once the live video ended.
        assertEquals(1f, VolumeControl.volume.value)
    }
}
