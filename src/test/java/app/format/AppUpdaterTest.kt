/*
 * Exercises AppUpdater through PanelController's heartbeat against a mock panel server. Each
 * heartbeat answer carries an update offer, and the server also serves the APK bytes. The test
 * drives Robolectric's main looper by hand and waits in real time for a new sync and for any
 * install to end. It then checks the recorded requests, the broadcasts and the installer sessions.
 */
package app.format

import android.app.Application
import android.os.Looper
import app.feed.model.FeedModel
import app.manifest.ManifestRepository
import app.panel.PanelController
import app.panel.PanelServer
import app.panel.PanelServer.Companion.ok
import app.player.monitor.RadioStatus
import es.cynera.ambiente.BuildConfig
import es.cynera.ambiente.panel.plays.PlaysRepository
import es.cynera.ambiente.panel.update.InstallResultReceiver
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import mode.AppPanelState
import mode.PanelMode
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import store.AuthStore
import store.DeviceIdStore

/** Updates offered in PanelController's heartbeat; wired as in PanelControllerTest, the updater as DI's case 15. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUpdaterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val panel = PanelServer()
    /**
     * SupervisorJob keeps one failing child from cancelling the rest; Dispatchers.Main is
     * Robolectric's main looper, which runs only when the test idles it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Saved first, so the API client and the updater's client both find t1 in the store.
     */
    private val authStore = AuthStore(context).also { it.save("t1") }
    private val api = panel.api(authStore)
    private val manifestRepository = ManifestRepository(context, api, scope)
    private val playsRepository = PlaysRepository(context, api)
    /**
     * The updater gets the panel's authorised client, which is why the APK request carries the
     * bearer token.
     */
    private val updater = AppUpdater(context, panel.client(authStore), scope)
    /**
     * The mode is set on the flow directly, with nothing written to preferences.
     */
    private val controller = PanelController(
        context, api, authStore, DeviceIdStore(context), manifestRepository, playsRepository,
        FeedModel(manifestRepository, playsRepository, scope), RadioStatus(), updater,
        AppPanelState(context).also { it.modeState.value = PanelMode.NEGOCIO }, scope,
    )

    @After
    fun tearDown() {
        // The scope is cancelled before the server shuts down, so no coroutine keeps calling it.
        scope.cancel()
        panel.server.shutdown()
    }

    /** Every heartbeat offers [versionCode]; the first one is awaited. */
    private fun offer(versionCode: Int, sha256: String = APK.sha256().hex()) {
        val url = panel.server.url("/apk/ambiente.apk")
        // The offer uses the real length of the bytes served below and, by default, their real
        // SHA-256.
        panel.answer(
            "heartbeat",
            ok("""{"paired":true,"update":{"versionCode":$versionCode,"versionName":"1.6.0","sha256":"$sha256","size":${APK.size},"url":"$url"}}"""),
        )
        panel.answer("ambiente.apk", MockResponse().setBody(Buffer().write(APK)))
        controller.ensureSyncRunning()
        nextHeartbeat(0)
    }

    /** Moves the clock on by [seconds] and runs the main looper until a heartbeat and any install it started are done. */
    private fun nextHeartbeat(seconds: Long) {
        val before = controller.lastSyncTime
        // idleFor moves the looper's clock and fires delayed work such as the next heartbeat. The
        // loop then allows up to 10 real seconds for a new lastSyncTime and for installing to
        // clear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        val deadline = System.currentTimeMillis() + 10_000
        while (controller.lastSyncTime == before || updater.installing) {
            check(System.currentTimeMillis() < deadline) { "not reached" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun newerVersionIsDownloadedWithThePanelTokenAndCommitted() {
        offer(BuildConfig.VERSION_CODE + 1)

        // single() also proves that exactly one download took place.
        assertEquals("Bearer t1", panel.sent("ambiente.apk").single().getHeader("Authorization"))
        // Robolectric's installer reports the committed session to InstallResultReceiver.
        val status = shadowOf(context).broadcastIntents.single()
        assertEquals(InstallResultReceiver::class.java.name, status.component!!.className)
        assertEquals("1.6.0", status.getStringExtra("es.cynera.ambiente.VERSION"))
    }

    @Test
    fun wrongSha256CommitsNothingAndBacksOff() {
        // The digest of another text never matches the bytes served.
        offer(BuildConfig.VERSION_CODE + 1, "otra".encodeUtf8().sha256().hex())
        // Offered again by the next heartbeat, 60 s later: within the back-off, not downloaded again.
        nextHeartbeat(60)

        // Two heartbeats but one download: the repeated offer, 60 s later, falls within the
        // back-off.
        assertEquals(2, panel.sent("heartbeat").size)
        assertEquals(1, panel.sent("ambiente.apk").size)
        assertTrue(shadowOf(context).broadcastIntents.isEmpty())
        // No broadcast and no open session: nothing was committed.
        assertTrue(context.packageManager.packageInstaller.allSessions.isEmpty())
    }

    @Test
    fun installedVersionDownloadsNothing() {
        // An offer equal to the installed code is not fetched, so only a higher one, as in the
        // first test, downloads.
        offer(BuildConfig.VERSION_CODE)

        assertTrue(panel.sent("ambiente.apk").isEmpty())
    }

    private companion object {
        /**
         * A short fixed byte string; the offer uses its length and digest.
         */
        val APK = "PK\u0003\u0004 apk de prueba".encodeUtf8()
    }
}
