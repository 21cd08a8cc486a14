/*
 * Drives the main screen, SignageScreen over the HomeViewModel that the app's DI graph builds,
 * against a MockWebServer that plays the broadcaster site. Robolectric's main looper is advanced
 * by hand to step the now-playing poll. showMainScreen writes home mode and a cached manifest to
 * disk before the ViewModel is created. It also captures the composition so that the offline
 * indicator, which has no text, can be found by its modifier.
 */
package app.nowplaying

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.tooling.CompositionData
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import app.panel.PanelController
import app.ui.HomeViewModel
import app.ui.SignageScreen
import di.BaseApplication
import di.ViewModelProvider
import java.io.File
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import app.testing.hostedInComponentActivity
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The main screen over HomeViewModel as the app's DI graph builds it, with a scripted broadcaster site. */
@RunWith(RobolectricTestRunner::class)
@Config(application = NowPlayingTest.GraphApp::class)
class NowPlayingTest {
    /** The Application's DI graph (BaseApplication) without CyneRaAmbienteApp's start work (WorkManager needs SQLite). */
    class GraphApp : BaseApplication() {
        override fun onCreate() {}
    }

    private val compose = createAndroidComposeRule<ComponentActivity>()


    /**
     * The outer rule registers ComponentActivity with the package manager before the compose rule
     * launches it.
     */
    @get:Rule
    val rules: RuleChain = hostedInComponentActivity(compose)

    private val app = RuntimeEnvironment.getApplication() as GraphApp
    private val site = MockWebServer()
    /**
     * Set inside setContent on every composition, so it can be read only after showMainScreen has
     * run.
     */
    private lateinit var composition: CompositionData

    @After
    fun tearDown() {
        System.clearProperty("ambiente.siteUrl")
        site.shutdown()
    }

    /** Home mode, a cached manifest with no slides (clock slide) naming the site's now-playing URL. */
    private fun showMainScreen(): HomeViewModel {
        System.setProperty("ambiente.siteUrl", site.url("/").toString())
        // commit() writes synchronously, so the mode is on disk before the ViewModel reads it.
        app.getSharedPreferences("modo", Context.MODE_PRIVATE).edit().putString("modo", "CASA").commit()
        // The manifest has no slides, so the clock slide shows, and its now-playing URL points at
        // the same mock site.
        File(app.filesDir, "manifest.json").writeText(
            """{"version":"v1","refreshSec":300,"display":{"nowPlayingUrl":"${site.url("/now-playing.json")}"},"slides":[]}""",
        )
        val component = app.generatedComponent()
        val viewModel = ViewModelProvider(component).get() as HomeViewModel
        compose.setContent {
            // Captured so that places() can walk the composition's groups and their layout nodes.
            composition = currentComposer.compositionData
            SignageScreen(viewModel, component.panelController.get() as PanelController, compose.activity)
        }
        return viewModel
    }

    @Test
    fun liveBadgeAndClockSlideShowTheProgrammeThenTheRerun() {
        // The host with an empty name is left out of the line, so only the two named hosts join as
        // "con Ana Pérez y Luis Medina".
        val locutores = """"locutores":[{"id":1,"name":"Ana Pérez"},{"id":2,"name":""},{"id":3,"name":"Luis Medina"}]"""
        site.enqueue(json("""{"id":7,"title":"Mañanas en la costa",$locutores,"is_rerun":false}"""))
        // The next poll, a minute later: a rerun named only by its label.
        site.enqueue(json("""{"id":7,"title":"Mañanas en la costa",$locutores,"rerun_label":"Redifusión"}"""))
        showMainScreen()

        // Two nodes: the live badge and the clock slide each show the programme and its hosts.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("con Ana Pérez y Luis Medina").fetchSemanticsNodes().size == 2 }
        compose.onAllNodesWithText("Mañanas en la costa").assertCountEquals(2)
        // With is_rerun false, the rerun label must not appear.
        compose.onAllNodesWithText("↺ REDIFUSIÓN").assertCountEquals(0)
        assertEquals("/now-playing.json", site.takeRequest().path)

        // Sixty seconds of looper time bring the next poll, which takes the second queued
        // response, the one carrying only rerun_label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        compose.waitUntil(5_000) { compose.onAllNodesWithText("↺ REDIFUSIÓN").fetchSemanticsNodes().size == 1 }
        // The badge's host line gives way to the rerun label; the clock slide keeps the host.
        compose.onAllNodesWithText("con Ana Pérez y Luis Medina").assertCountEquals(1)
    }

    @Test
    fun offlineIndicatorShowsWhenTheNetworkIsLost() {
        val viewModel = showMainScreen()
        // The indicator is found by a modifier equal to this orange background, not by text.
        val dot = Modifier.background(Color(0xFFFF9500))
        compose.waitForIdle()
        assertTrue(viewModel.connectivityState.value)
        // While the device is online, no placed node carries the dot.
        assertFalse(composition.places(dot))

        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val network = manager.activeNetwork!!
        // The shadow lists the callbacks registered with ConnectivityManager, and calling onLost
        // on each one plays the loss of the active network.
        shadowOf(manager).networkCallbacks.forEach { it.onLost(network) }
        // The state changes inside the callback itself, so it is checked before any idling.
        assertFalse(viewModel.connectivityState.value)
        compose.waitUntil(5_000) { composition.places(dot) }
    }

    private fun json(body: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(body)

    /** Whether a placed layout node of the composition carries [element] (the indicator has no text). */
    private fun CompositionData.places(element: Modifier): Boolean = compositionGroups.any { group ->
        (group.node as? LayoutInfo)?.let { it.isPlaced && it.getModifierInfo().any { info -> info.modifier == element } } == true ||
            group.places(element)
    }
}
