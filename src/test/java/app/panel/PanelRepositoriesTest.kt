/*
 * Checks ManifestRepository's conditional fetch and disk cache, and PlaysRepository's batch
 * upload, which is kept on disk across a failure and a restart. Both are checked through
 * PanelServer's scripted answers. A second repository built over the same context plays a restart
 * reading what the first one stored.
 */
package app.panel

import android.app.Application
import app.manifest.ManifestRepository
import app.panel.PanelServer.Companion.MANIFEST
import app.panel.PanelServer.Companion.ok
import es.cynera.ambiente.panel.plays.PlaysRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import store.AuthStore

/** ManifestRepository and PlaysRepository as di/ServiceProviderFactory builds them, against a scripted panel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PanelRepositoriesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val panel = PanelServer()
    private val authStore = AuthStore(context).apply { save("t1") }
    private val api = panel.api(authStore)
    /**
     * A plain Default scope that tearDown does not cancel.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    @After
    fun tearDown() = panel.server.shutdown()

    @Test
    fun manifestNotModifiedKeepsCachedManifest() {
        // The first fetch gets 200 with ETag "e1", and every later one gets 304.
        panel.answer("manifest", ok(MANIFEST).setHeader("ETag", "\"e1\""), MockResponse().setResponseCode(304))
        val repository = ManifestRepository(context, api, scope)
        runBlocking {
            assertTrue(repository.refreshManifest(false) is ApiResult.Success)
            assertEquals(ApiResult.NotModified, repository.refreshManifest(false))
        }
        // The second request sends back the stored ETag, which is why the server may answer 304.
        assertEquals("\"e1\"", panel.sent("manifest")[1].getHeader("If-None-Match"))
        // A 304 leaves the manifest that is already held in place.
        assertEquals("v1", repository.manifest.value?.version)
        // On the next start the manifest comes from the disk cache.
        val restarted = ManifestRepository(context, api, scope)
        // load() fills the new repository from disk without any request, which is why only two
        // manifest requests were scripted.
        runBlocking { restarted.load() }
        assertEquals("v1", restarted.manifest.value?.version)
    }

    @Test
    fun playsGoAsOneBatchKeptOnFailureAndRemovedOnceAccepted() {
        // The first upload fails with 500, and every later one is accepted.
        panel.answer("plays", MockResponse().setResponseCode(500), ok("""{"ok":true,"accepted":2}"""))
        val plays = PlaysRepository(context, api)
        val now = System.currentTimeMillis()
        runBlocking {
            plays.markPlayed("s1", now)
            // Two plays of s1 at the same time are tallied as one item with count 2.
            plays.markPlayed("s1", now)
            plays.markPlayed("s2", now)
            // The failure leaves the batch stored on disk.
            assertTrue(plays.addPlays(now) is ApiResult.Failure)
            // The batch was kept on disk: after a restart it goes again, and once accepted it is gone.
            val restarted = PlaysRepository(context, api)
            // The restarted repository sends the one kept batch, and a second call finds nothing
            // left and sends nothing.
            assertEquals(ApiResult.Success(1), restarted.addPlays(now))
            assertEquals(ApiResult.Success(0), restarted.addPlays(now))
        }
        val bodies = panel.sent("plays").map { Json.parseToJsonElement(it.body.readUtf8()).jsonObject }
        assertEquals(2, bodies.size)
        // The retry resends the same body, so the batch is stored as it was built, not rebuilt.
        assertEquals(bodies[0], bodies[1])
        assertEquals(
            listOf("s1" to "2", "s2" to "1"),
            bodies[0]["items"]!!.jsonArray.map {
                it.jsonObject["slideId"]!!.jsonPrimitive.content to it.jsonObject["count"]!!.jsonPrimitive.content
            },
        )
    }
}
