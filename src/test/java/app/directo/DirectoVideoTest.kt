package app.directo

import android.app.Application
import android.content.ComponentName
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.manifest.DisplayMode
import app.player.monitor.VolumeControl
import app.stream.StreamInfo
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DirectoVideoTest {
    private val compose = createComposeRule()
    private val server = MockWebServer()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    @After
    fun stop() = server.shutdown()

    /** The live playlist answers with the given status; its segments are empty. */
    private fun serve(playlistStatus: Int): String {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/live/index.m3u8" -> MockResponse().setResponseCode(playlistStatus)
                    .setBody("#EXTM3U\n#EXT-X-TARGETDURATION:6\n#EXT-X-MEDIA-SEQUENCE:1\n#EXTINF:6.0,\nseg1.ts\n#EXTINF:6.0,\nseg2.ts\n")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        return server.url("/live/index.m3u8").toString()
    }

    /** As the main screen places it: the slides until DirectoVideo reports a full-screen video. */
    private fun showScreen(url: String, mode: DisplayMode) {
        compose.mainClock.autoAdvance = false
        compose.setContent {
            var slides by remember { mutableStateOf(true) }
            Box {
                if (slides) Text("diapositivas")
                DirectoVideo(StreamInfo(url), mode) { slides = it }
            }
        }
    }

    // The curtain animates without end, so time is moved by hand: the frame clock, and the system
    // clock the player's threads read.
    private fun advance(millis: Long) {
        repeat((millis / 100).toInt()) {
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    @Test
    fun fullScreenLiveStartsThePlayerBehindTheCurtain() {
        showScreen(serve(200), DisplayMode.COMPLETA)
        advance(500)
        assertEquals("/live/index.m3u8", server.takeRequest(5, TimeUnit.SECONDS)?.path)
        advance(1000)
        // No frame has been rendered: the curtain covers the screen and the slides are gone.
        compose.onNodeWithText("Conectamos con el estudio").assertExists()
        compose.onNodeWithText("diapositivas").assertDoesNotExist()
    }

    @Test
    fun modeNoKeepsTheSlidesWithoutAPlayer() {
        showScreen(serve(200), DisplayMode.NO)
        advance(1000)
        compose.onNodeWithText("diapositivas").assertExists()
        compose.onNodeWithText("Conectamos con el estudio").assertDoesNotExist()
        assertEquals(0, server.requestCount)
    }

    @Test
    fun playlistGoneFallsBackToTheSlidesAndTheRadio() {
        // The live video had taken the sound over from the radio.
        VolumeControl.setVolume(0f)
        showScreen(serve(404), DisplayMode.COMPLETA)
        advance(300)
        assertEquals("/live/index.m3u8", server.takeRequest(5, TimeUnit.SECONDS)?.path)
        // Well before the 4.5 s no-image timer: the 404 itself ends the live.
        advance(1500)
        compose.onNodeWithText("diapositivas").assertExists()
        assertEquals(1f, VolumeControl.volume.value)
    }
}
