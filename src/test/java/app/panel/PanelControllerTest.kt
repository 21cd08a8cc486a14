package app.panel

import android.os.Looper
import app.feed.model.FeedModel
import app.format.AppUpdater
import app.manifest.ManifestRepository
import app.player.monitor.RadioStatus
import es.cynera.ambiente.BuildConfig
import es.cynera.ambiente.panel.api.PanelApi
import es.cynera.ambiente.panel.api.PanelAuthInterceptor
import es.cynera.ambiente.panel.plays.PlaysRepository
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import mode.AppPanelState
import mode.PanelMode
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import store.AuthStore
import store.DeviceIdStore

/**
 * PanelController y sus repositorios montados como en di/ServiceProviderFactory, contra un panel
 * guionizado. El scope corre en el looper principal de Robolectric, así que las esperas del
 * controlador avanzan con idleFor.
 */
@RunWith(RobolectricTestRunner::class)
class PanelControllerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val requests = java.util.concurrent.CopyOnWriteArrayList<RecordedRequest>()
    /** Respuestas por último tramo de la ruta; la última se repite. */
    private val answers = mutableMapOf<String, MutableList<MockResponse>>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                val queue = synchronized(answers) { answers[request.path!!.substringAfterLast('/')] }
                    ?: return MockResponse().setResponseCode(404)
                return synchronized(answers) { if (queue.size > 1) queue.removeAt(0) else queue[0] }
            }
        }
    }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val authStore = AuthStore(context)
    private val api: PanelApi = run {
        System.setProperty("ambiente.panelUrl", server.url("/").toString())
        Retrofit.Builder()
            .baseUrl(BuildConfig.panelUrl().trimEnd('/') + "/")
            .client(OkHttpClient.Builder().addInterceptor(PanelAuthInterceptor(authStore)).build())
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(PanelApi::class.java)
    }
    private val manifestRepository = ManifestRepository(context, api, scope)
    private val playsRepository = PlaysRepository(context, api)
    private val controller = PanelController(
        context, api, authStore, DeviceIdStore(context), manifestRepository, playsRepository,
        FeedModel(manifestRepository, playsRepository, scope), RadioStatus(),
        AppUpdater(context, OkHttpClient(), scope),
        AppPanelState(context).also { it.modeState.value = PanelMode.NEGOCIO }, scope,
    )

    @After
    fun tearDown() {
        scope.cancel()
        server.shutdown()
    }

    private fun answer(last: String, vararg responses: MockResponse) {
        synchronized(answers) { answers[last] = responses.toMutableList() }
    }

    private fun ok(json: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(json)

    private fun sent(last: String) = requests.filter { it.path!!.endsWith("/$last") }

    /** Corre el looper principal hasta que se cumpla [done] (las llamadas van por hilos de IO). */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "no llegó a cumplirse" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    private fun advance(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun registersShowsPairingCodeAndFetchesManifestAsSoonAsPaired() {
        val pairing = """"pairingCode":"ABC123","pairingUrl":"http://panel/vincular/ABC123","heartbeatSec":15"""
        answer("register", ok("""{"token":"t1","paired":false,$pairing}"""))
        answer("heartbeat", ok("""{"paired":false,$pairing}"""), ok("""{"paired":true,"manifestVersion":"v1"}"""))
        answer("manifest", ok(MANIFEST).setHeader("ETag", "\"e1\""))

        controller.ensureSyncRunning()
        waitFor { controller.lastSyncTime != 0L }
        assertEquals(PairingState.Pairing("ABC123", "http://panel/vincular/ABC123"), controller.pairingState.value)
        assertNull(sent("register").single().getHeader("Authorization"))
        assertEquals("Bearer t1", sent("heartbeat").single().getHeader("Authorization"))
        assertTrue(sent("manifest").isEmpty())

        // Next heartbeat (15 s): paired. The manifest comes at once, not after its 300 s wait.
        advance(15)
        waitFor { manifestRepository.manifest.value != null }
        assertEquals(PairingState.Paired, controller.pairingState.value)
        assertEquals("v1", manifestRepository.manifest.value!!.version)
    }

    @Test
    fun manifestNotModifiedKeepsCachedManifest() {
        authStore.save("t1")
        answer("manifest", ok(MANIFEST).setHeader("ETag", "\"e1\""), MockResponse().setResponseCode(304))
        runBlocking {
            assertTrue(manifestRepository.refreshManifest(false) is ApiResult.Success)
            assertEquals(ApiResult.NotModified, manifestRepository.refreshManifest(false))
        }
        assertEquals("\"e1\"", sent("manifest")[1].getHeader("If-None-Match"))
        assertEquals("v1", manifestRepository.manifest.value?.version)
        // On the next start the manifest comes from the disk cache.
        val restarted = ManifestRepository(context, api, scope)
        runBlocking { restarted.load() }
        assertEquals("v1", restarted.manifest.value?.version)
    }

    @Test
    fun unauthorizedClearsTokenAndRegistersAgain() {
        authStore.save("old")
        answer("heartbeat", MockResponse().setResponseCode(401), ok("""{"paired":true}"""))
        answer("register", ok("""{"token":"new","paired":true}"""))

        controller.ensureSyncRunning()
        waitFor { authStore.token == null }
        advance(1)
        waitFor { sent("heartbeat").size == 2 }
        assertEquals(listOf("Bearer old", "Bearer new"), sent("heartbeat").map { it.getHeader("Authorization") })
        assertEquals(1, sent("register").size)
        assertEquals("new", authStore.token)
    }

    @Test
    fun identifyAndUnpairTakeEffectAndAreAcked() {
        authStore.save("t1")
        val pairing = """"pairingCode":"XYZ789","pairingUrl":"http://panel/vincular/XYZ789""""
        answer("heartbeat",
            ok("""{"paired":true,"commands":[{"id":7,"type":"identify"},{"id":"u-1","type":"unpair"}]}"""),
            ok("""{"paired":false,$pairing}"""))
        answer("ack", ok("""{"ok":true}"""))
        answer("register", ok("""{"token":"t2","paired":false,$pairing}"""))

        controller.ensureSyncRunning()
        waitFor { controller.pairingState.value == PairingState.Pairing("", PanelController.pairingUrl("")) }
        assertNotNull(controller.identity.value)
        assertNull(authStore.token)
        val ids = Json.parseToJsonElement(sent("ack").single().body.readUtf8()).jsonObject["ids"]!!.jsonArray
        assertEquals(JsonArray(listOf(Json.parseToJsonElement("7"), Json.parseToJsonElement("\"u-1\""))), ids)

        // Back to pairing: a new registration 1 s later brings a code to show.
        advance(1)
        waitFor { controller.pairingState.value == PairingState.Pairing("XYZ789", "http://panel/vincular/XYZ789") }
        assertEquals("t2", authStore.token)
    }

    @Test
    fun playsGoAsOneBatchKeptOnFailureAndRemovedOnceAccepted() {
        authStore.save("t1")
        answer("plays", MockResponse().setResponseCode(500), ok("""{"ok":true,"accepted":2}"""))
        val now = System.currentTimeMillis()
        runBlocking {
            playsRepository.markPlayed("s1", now)
            playsRepository.markPlayed("s1", now)
            playsRepository.markPlayed("s2", now)
            assertTrue(playsRepository.addPlays(now) is ApiResult.Failure)
            // The batch was kept on disk: after a restart it goes again, and once accepted it is gone.
            val restarted = PlaysRepository(context, api)
            assertEquals(ApiResult.Success(1), restarted.addPlays(now))
            assertEquals(ApiResult.Success(0), restarted.addPlays(now))
        }
        val bodies = sent("plays").map { Json.parseToJsonElement(it.body.readUtf8()).jsonObject }
        assertEquals(2, bodies.size)
        assertEquals(bodies[0], bodies[1])
        assertEquals(
            listOf("s1" to "2", "s2" to "1"),
            bodies[0]["items"]!!.jsonArray.map {
                it.jsonObject["slideId"]!!.jsonPrimitive.content to it.jsonObject["count"]!!.jsonPrimitive.content
            },
        )
    }

    private companion object {
        const val MANIFEST = """{"version":"v1","refreshSec":300,"slides":[]}"""
    }
}
