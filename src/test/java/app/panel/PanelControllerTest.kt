/*
 * Exercises PanelController's sync loop against a PanelServer script: registration, pairing,
 * heartbeats, fetching the manifest once paired, a 401 and its re-registration, and identify and
 * unpair commands with their ack. Everything runs in one scope on Dispatchers.Main, which is
 * Robolectric's paused main looper, so the controller's delays elapse only when advance() moves
 * the looper clock. The HTTP calls run on other threads, so waitFor spins the looper and sleeps
 * until a condition holds. tearDown cancels the scope before it stops the server.
 */
package app.panel

import android.app.Application
import android.os.Looper
import app.feed.model.FeedModel
import app.format.AppUpdater
import app.manifest.ManifestRepository
import app.panel.PanelServer.Companion.MANIFEST
import app.panel.PanelServer.Companion.ok
import app.player.monitor.RadioStatus
import es.cynera.ambiente.panel.plays.PlaysRepository
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import mode.AppPanelState
import mode.PanelMode
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import store.AuthStore
import store.DeviceIdStore

/**
 * PanelController wired as di/ServiceProviderFactory wires it, against a scripted panel. The scope
 * runs on Robolectric's main looper, so the controller's waits pass with idleFor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PanelControllerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val panel = PanelServer()
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others in the shared
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val authStore = AuthStore(context)
    /**
     * api() also points the "ambiente.panelUrl" property at the mock server.
     */
    private val api = panel.api(authStore)
    private val manifestRepository = ManifestRepository(context, api, scope)
    private val playsRepository = PlaysRepository(context, api)
    private val controller = PanelController(
        context, api, authStore, DeviceIdStore(context), manifestRepository, playsRepository,
        FeedModel(manifestRepository, playsRepository, scope), RadioStatus(), AppUpdater(context, OkHttpClient(), scope),
        AppPanelState(context).also { it.modeState.value = PanelMode.NEGOCIO }, scope,
    )

    @After
    fun tearDown() {
        scope.cancel()
        panel.server.shutdown()
    }

    /** Runs the main looper until [done] holds (the calls themselves run on IO threads). */
    private fun waitFor(done: () -> Boolean) {
        // A 10 s wall-clock limit, after which check throws IllegalStateException("not reached").
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "not reached" }
            // idle() runs only the tasks that are already due and does not move the clock. The
            // short sleep gives the IO threads time to answer.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * Moves the looper clock forward by the given number of seconds and runs every delay that
     * falls due in that span.
     */
    private fun advance(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun registersShowsPairingCodeAndFetchesManifestAsSoonAsPaired() {
        // heartbeatSec of 15 sets the interval that advance(15) steps over later.
        val pairing = """"pairingCode":"ABC123","pairingUrl":"http://panel/vincular/ABC123","heartbeatSec":15"""
        panel.answer("register", ok("""{"token":"t1","paired":false,$pairing}"""))
        // The first heartbeat finds the device unpaired and every later one finds it paired, since
        // the last answer repeats.
        panel.answer("heartbeat", ok("""{"paired":false,$pairing}"""), ok("""{"paired":true,"manifestVersion":"v1"}"""))
        panel.answer("manifest", ok(MANIFEST).setHeader("ETag", "\"e1\""))

        controller.ensureSyncRunning()
        // Waits until the controller has recorded its first sync.
        waitFor { controller.lastSyncTime != 0L }
        assertEquals(PairingState.Pairing("ABC123", "http://panel/vincular/ABC123"), controller.pairingState.value)
        // Registration goes out with no token, and the heartbeat carries the token that
        // registration returned.
        assertNull(panel.sent("register").single().getHeader("Authorization"))
        assertEquals("Bearer t1", panel.sent("heartbeat").single().getHeader("Authorization"))
        // Nothing is fetched while the device is unpaired.
        assertTrue(panel.sent("manifest").isEmpty())

        // The next heartbeat (15 s) finds it paired: the manifest comes at once, not after its 300 s wait.
        advance(15)
        waitFor { manifestRepository.manifest.value != null }
        assertEquals(PairingState.Paired, controller.pairingState.value)
        assertEquals("v1", manifestRepository.manifest.value!!.version)
    }

    @Test
    fun unauthorizedClearsTokenAndRegistersAgain() {
        authStore.save("old")
        // The first heartbeat is refused with a 401, and every later one finds the device paired.
        panel.answer("heartbeat", MockResponse().setResponseCode(401), ok("""{"paired":true}"""))
        panel.answer("register", ok("""{"token":"new","paired":true}"""))

        controller.ensureSyncRunning()
        // The 401 clears the stored token.
        waitFor { authStore.token == null }
        // The re-registration waits on the looper clock, and one second covers it.
        advance(1)
        waitFor { panel.sent("heartbeat").size == 2 }
        assertEquals(listOf("Bearer old", "Bearer new"), panel.sent("heartbeat").map { it.getHeader("Authorization") })
        // The 401 led to exactly one new registration.
        assertEquals(1, panel.sent("register").size)
        assertEquals("new", authStore.token)
    }

    @Test
    fun identifyAndUnpairTakeEffectAndAreAcked() {
        authStore.save("t1")
        val pairing = """"pairingCode":"XYZ789","pairingUrl":"http://panel/vincular/XYZ789""""
        panel.answer(
            "heartbeat",
            ok("""{"paired":true,"commands":[{"id":7,"type":"identify"},{"id":"u-1","type":"unpair"}]}"""),
            ok("""{"paired":false,$pairing}"""),
        )
        panel.answer("ack", ok("""{"ok":true}"""))
        panel.answer("register", ok("""{"token":"t2","paired":false,$pairing}"""))

        controller.ensureSyncRunning()
        // Right after the unpair the state is Pairing with an empty code, before the new
        // registration brings a real one.
        waitFor { controller.pairingState.value == PairingState.Pairing("", PanelController.pairingUrl("")) }
        // The identify command sets an identity to show.
        assertNotNull(controller.identity.value)
        // The unpair clears the stored token.
        assertNull(authStore.token)
        // The ids go back as they came: a number and a string.
        assertEquals(
            listOf(JsonPrimitive(7), JsonPrimitive("u-1")),
            Json.parseToJsonElement(panel.sent("ack").single().body.readUtf8()).jsonObject["ids"],
        )

        // Back to pairing: a new registration 1 s later brings a code to show.
        advance(1)
        waitFor { controller.pairingState.value == PairingState.Pairing("XYZ789", "http://panel/vincular/XYZ789") }
        assertEquals("t2", authStore.token)
    }
}
