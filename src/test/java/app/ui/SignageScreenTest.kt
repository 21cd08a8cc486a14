/*
 * Launches MainActivity under Robolectric on a 960x540 dp screen, with PanelServer serving both
 * the panel and site addresses. Covers the mode choice, the pairing code, a paired slide with its
 * clock, the identify overlay and the exit dialog, the news reader pausing the slide loop, and a
 * relaunch that keeps key handling. Mode and token are stored before show(), because setup()
 * starts the activity and the sync at once. createEmptyComposeRule finds the content that the
 * activity sets itself.
 */
package app.ui

import android.content.Context
import android.view.KeyEvent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.panel.PanelServer
import app.panel.PanelServer.Companion.ok
import es.cynera.ambiente.MainActivity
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

/** The main screen as MainActivity shows it, with the panel answering from a MockWebServer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp")
class SignageScreenTest {
    @get:Rule val rule = createEmptyComposeRule()

    private val context = RuntimeEnvironment.getApplication()
    private val panel = PanelServer().servingTheApp()

    @After
    fun tearDown() = panel.server.shutdown()

    private fun prefs(name: String) = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * setup() takes the activity through create, start and resume, so its content is live when
     * this returns.
     */
    private fun show(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun waitForText(text: String) =
        rule.waitUntil(10_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun noModeShowsTheChoiceAndSavesIt() {
        panel.answer("manifest", ok(PanelServer.MANIFEST))
        show()
        // With no mode stored, the choice screen shows.
        waitForText("¿Dónde vas a ver Onda Costera?")
        rule.onNodeWithText("En casa").performClick()
        // The choice is written asynchronously, so the test waits for it.
        rule.waitUntil(10_000) { prefs("modo").getString("modo", null) != null }
        assertEquals("CASA", prefs("modo").getString("modo", null))
    }

    @Test
    fun unpairedBusinessShowsThePairingCode() {
        prefs("modo").edit().putString("modo", "NEGOCIO").commit()
        val pairing = """"pairingCode":"KQ7","pairingUrl":"http://panel.example/vincular/KQ7","heartbeatSec":60"""
        panel.answer("register", ok("""{"token":"t1","paired":false,$pairing}"""))
        panel.answer("heartbeat", ok("""{"paired":false,$pairing}"""))
        show()
        waitForText("Escanea para empezar")
        // The code shows one character per node.
        rule.onNodeWithText("K").assertExists()
        rule.onNodeWithText("Q").assertExists()
        rule.onNodeWithText("7").assertExists()
    }

    @Test
    fun pairedShowsSlideWithClockIdentifyAndExitDialog() {
        prefs("modo").edit().putString("modo", "NEGOCIO").commit()
        // With a token already stored, the device goes straight to heartbeats.
        AuthStore(context).save("t1")
        panel.answer("heartbeat", ok("""{"paired":true,"heartbeatSec":60,"commands":[{"id":1,"type":"identify"}]}"""))
        panel.answer("ack", ok("""{"ok":true}"""))
        // The unqualified MANIFEST is this class's own, with a brand, display flags and a "Happy
        // hour" slide, not PanelServer's empty one.
        panel.answer("manifest", ok(MANIFEST))
        val activity = show()

        // The slide, and the clock badge over it.
        waitForText("Happy hour")
        rule.onNodeWithText(app.clock.formatDate()).assertExists()
        // The identify command's overlay.
        waitForText("ESTA PANTALLA ES")

        // Back goes to the screen's key handler and opens the exit dialog.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        waitForText("Salir de la app")
        rule.onNodeWithText("✕  Cerrar la app").performClick()
        rule.waitForIdle()
        // Closing records the choice in "salida_usuario", finishes the activity and stops the
        // radio service.
        assertTrue(prefs("salida_usuario").getBoolean("cerrada", false))
        assertTrue(activity.isFinishing)
        assertEquals(
            "es.cynera.ambiente.audio.RadioPlayerService",
            shadowOf(context).nextStoppedService?.component?.className,
        )
    }

    @Test
    fun okOnANewsSlideOpensTheReaderAndPausesTheLoopUntilItCloses() {
        // Articles come from the same server and are scripted by id, "101" and "102".
        System.setProperty("ambiente.newsUrl", panel.server.url("/").toString())
        prefs("modo").edit().putString("modo", "NEGOCIO").commit()
        AuthStore(context).save("t1")
        panel.answer("heartbeat", ok("""{"paired":true,"heartbeatSec":60}"""))
        panel.answer("manifest", ok(NEWS_MANIFEST))
        panel.answer("101", ok("""{"title":"Titular completo","url":"u","blocks":[{"text":"Párrafo del artículo."}]}"""))
        panel.answer("102", ok("""{"title":"Otro titular","url":"u","blocks":[{"text":"Otro párrafo."}]}"""))
        val activity = show()
        waitForText("El puerto recibe el primer crucero")

        // DPAD_CENTER on the first news slide opens its article.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))
        waitForText("Párrafo del artículo.")
        val viewModel = androidx.lifecycle.ViewModelProvider(activity)[HomeViewModel::class.java]
        // The slide loop is paused while the reader is open.
        assertFalse(viewModel.slidePlayer.playing.value)

        // Right moves to the next news item; the loop follows it through its ticker.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT))
        waitForText("Otro párrafo.")

        // The reader's own Back closes it, and the loop goes on from the news item last read.
        activity.onBackPressedDispatcher.onBackPressed()
        rule.waitUntil(10_000) { viewModel.slidePlayer.playing.value }
        // After closing, the loop stands on news:102, the last item read, not on the slide where
        // reading began.
        rule.waitUntil(10_000) { viewModel.slidePlayer.currentSlide.value?.id == "news:102" }
        rule.onNodeWithText("Otro párrafo.").assertDoesNotExist()
        // The reader's Back is consumed by the reader and does not open the exit dialog.
        rule.onNodeWithText("Salir de la app").assertDoesNotExist()
    }

    @Test
    fun aRelaunchedScreenKeepsTheRemoteWhenTheOldOneIsDestroyed() {
        panel.answer("manifest", ok(PanelServer.MANIFEST))
        // The controller is kept so the old activity's lifecycle can be driven step by step.
        val old = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitForText("¿Dónde vas a ver Onda Costera?")
        // The panel's restart as Android runs it: the new activity resumes before the old one is destroyed.
        old.pause()
        val activity = show()
        // Destroying the old activity after the new one has resumed must not take key handling
        // from the new one.
        old.stop().destroy()
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        waitForText("Salir de la app")
        // Back still opens the exit dialog without finishing the new activity.
        assertFalse(activity.isFinishing)
    }

    private companion object {
        /**
         * Two news slides around a text slide, so Right in the reader moves from news:101 to
         * news:102.
         */
        const val NEWS_MANIFEST = """{"version":"v1","refreshSec":300,"local":{"nombre":"Bar"},"screen":{"nombre":"Barra"},
            "slides":[{"type":"news","id":"news:101","durationSec":12,"title":"El puerto recibe el primer crucero","category":"Actualidad"},
                {"type":"local_text","id":"text-1","durationSec":12,"title":"Happy hour","body":"De 18:00 a 20:00."},
                {"type":"news","id":"news:102","durationSec":12,"title":"Abre la nueva biblioteca","category":"Cultura"}]}"""

        /**
         * Turns on the display flags "reloj" and "programaEnAntena" and names a brand, over one
         * "Happy hour" slide.
         */
        const val MANIFEST = """{"version":"v1","refreshSec":300,
            "local":{"nombre":"Bar La Marea"},"screen":{"nombre":"Barra"},"brand":{"nombre":"Onda Costera","color":"#2D8C4E"},
            "display":{"reloj":true,"programaEnAntena":true},
            "slides":[{"type":"local_text","id":"text-1","durationSec":10,"title":"Happy hour","body":"De 18:00 a 20:00."}]}"""
    }
}
