/*
 * Drives FeedModel's slide loop on virtual time with no network. Every PanelApi call throws, and
 * the manifest reaches the repository through its cache file. A background collector records each
 * emitted item with the scheduler time at which it appeared. Plays are read back from plays.json,
 * and the last test swaps the manifest state directly.
 */
package app.feed.model

import android.app.Application
import app.manifest.ManifestParser
import app.manifest.ManifestRepository
import es.cynera.ambiente.panel.api.PanelApi
import es.cynera.ambiente.panel.plays.PlaysRepository
import es.cynera.ambiente.panel.plays.PlaysState
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** El ciclo de diapositivas de FeedModel/SlideLoopCollector en tiempo virtual. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SlideLoopTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A dynamic proxy whose every method throws IllegalStateException, so any attempt to reach the
     * server fails at once.
     */
    private val api = Proxy.newProxyInstance(PanelApi::class.java.classLoader, arrayOf(PanelApi::class.java)) { _, _, _ ->
        error("sin red")
    } as PanelApi
    private val manifests = ManifestRepository(context, api, CoroutineScope(Job()))
    private val plays = PlaysRepository(context, api)

    /** (id, instante virtual) de cada diapositiva emitida. */
    private val shown = mutableListOf<Pair<String?, Long>>()

    /**
     * Each pair becomes a news slide whose id and title are the first value, e.g. "a" to 3 gives
     * id a with durationSec 3; no pairs give an empty slide list.
     */
    private fun manifest(vararg slides: Pair<String, Int>) = """{"version":"1","slides":[""" +
        slides.joinToString(",") { (id, secs) -> """{"type":"news","id":"$id","title":"$id","durationSec":$secs}""" } + "]}"

    /** Deja el manifiesto en la caché, lo carga y arranca el ciclo como HomeViewModel.slideState. */
    private suspend fun TestScope.start(text: String, trackScope: CoroutineScope = backgroundScope): FeedModel {
        manifests.cacheFile.startWrite().let { out ->
            out.write(text.toByteArray())
            manifests.cacheFile.finishWrite(out)
        }
        manifests.load()
        val feed = FeedModel(manifests, plays, trackScope)
        backgroundScope.launch {
            flow { SlideLoopCollector(feed).run(this) }
                .collect { shown.add((it as ContentItem?)?.id to testScheduler.currentTime) }
        }
        // Runs everything due at time 0, so the first slide is already recorded when start
        // returns.
        runCurrent()
        return feed
    }

    @Test
    fun showsEachSlideForItsDurationInOrderAndCountsEachShowing() = runTest {
        // A separate scope on the same scheduler, so play tracking survives cancelling the loop
        // and can be joined afterwards.
        val trackScope = CoroutineScope(StandardTestDispatcher(testScheduler))
        start(manifest("a" to 3, "b" to 4, "c" to 5), trackScope)
        // Durations of 3, 4 and 5 s put a at 0, b at 3,000, c at 7,000 and a again at 12,000; the
        // extra millisecond runs what is due at 12,000.
        advanceTimeBy(12_001)
        assertEquals(listOf("a" to 0L, "b" to 3_000L, "c" to 7_000L, "a" to 12_000L), shown)

        // Stops the loop so no further play is counted, then waits for the tracking jobs so
        // plays.json holds every showing.
        backgroundScope.coroutineContext.job.children.toList().forEach { it.cancelAndJoin() }
        trackScope.coroutineContext.job.children.toList().joinAll()
        // Entries are summed per slide because pending may list the same id more than once; a
        // counts twice, for its showings at 0 and 12,000.
        val counts = Json.decodeFromString(PlaysState.serializer(), File(context.filesDir, "plays.json").readText())
            .pending.groupBy({ it.slideId }, { it.count }).mapValues { it.value.sum() }
        assertEquals(mapOf("a" to 2, "b" to 1, "c" to 1), counts)
    }

    @Test
    fun jumpsReloadAndPause() = runTest {
        val feed = start(manifest("a" to 3, "b" to 4, "c" to 5))
        feed.ticker.send(2)          // a + 2
        runCurrent()
        feed.ticker.send(-1)         // c - 1
        runCurrent()
        // Both jumps happen at time 0. The 1 s advance stays inside b's 4 s, so the reload is the
        // next change and shows a at 1,000.
        advanceTimeBy(1_000)
        feed.reloadCount.value++      // reinicio: vuelve a la primera
        runCurrent()
        assertEquals(listOf("a" to 0L, "c" to 0L, "b" to 0L, "a" to 1_000L), shown)

        feed.overlay.setVisible(true) // lector de noticias abierto: pausa
        advanceTimeBy(20_000)
        feed.overlay.setVisible(false)
        // The loop is paused from 1,000 to 21,000, and the full 3 s restarts at 21,000: a still
        // holds at 23,999, and b comes at 24,000.
        advanceTimeBy(2_999)          // se vuelve a contar la duración entera
        assertEquals("a", shown.last().first)
        advanceTimeBy(2)
        assertEquals("b" to 24_000L, shown.last())
    }

    @Test
    fun emptyManifestShowsTheClockUntilSlidesArrive() = runTest {
        val feed = start(manifest())
        assertEquals(listOf("clock" to 0L), shown)
        assertEquals(ClockItem, feed.currentItem.value)

        // Setting manifestState directly bypasses the cache file; the running loop picks up the
        // new list at once.
        manifests.manifestState.value = ManifestParser.parseManifest(manifest("a" to 3))
        runCurrent()
        assertEquals("a" to 0L, shown.last())
    }
}
