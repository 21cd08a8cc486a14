/*
 * A MockWebServer whose dispatcher records every request and answers from per-endpoint scripts,
 * plus the Retrofit PanelApi and the auth client wired against it. Tests script an endpoint with
 * answer(), read what reached it with sent(), and call api() or servingTheApp() to point the app's
 * address properties at the server. Each endpoint is keyed by its path's last segment, so
 * "/api/device/v1/noticia/101" is scripted as "101".
 */
package app.panel

import es.cynera.ambiente.BuildConfig
import es.cynera.ambiente.panel.api.PanelApi
import es.cynera.ambiente.panel.api.PanelAuthInterceptor
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import store.AuthStore

/** A scripted panel for the tests, and the PanelApi built on it as di/ServiceProviderFactory does. */
class PanelServer {
    /**
     * A thread-safe list, because the dispatcher adds requests on server threads while the tests
     * read them on the test thread.
     */
    val requests = CopyOnWriteArrayList<RecordedRequest>()
    /** Answers by the path's last segment; the last one repeats. */
    private val answers = mutableMapOf<String, MutableList<MockResponse>>()
    val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                // Locked so that answer() from the test thread and dispatch() on server threads
                // never touch the map at once.
                synchronized(answers) {
                    // An endpoint with no script gets 404.
                    val queue = answers[request.path!!.substringAfterLast('/')] ?: return MockResponse().setResponseCode(404)
                    // With answers [a, b], the first request gets a and every later request gets
                    // b.
                    return if (queue.size > 1) queue.removeAt(0) else queue[0]
                }
            }
        }
    }

    fun answer(last: String, vararg responses: MockResponse) {
        synchronized(answers) { answers[last] = responses.toMutableList() }
    }

    /**
     * Matching on "/" plus the segment keeps "manifest" from matching a path that merely ends in
     * those letters.
     */
    fun sent(last: String) = requests.filter { it.path!!.endsWith("/$last") }

    /** Points the app's panel and site addresses at this server, for tests that start the whole app. */
    fun servingTheApp() = apply {
        System.setProperty("ambiente.panelUrl", server.url("/").toString())
        System.setProperty("ambiente.siteUrl", server.url("/").toString())
    }

    fun api(authStore: AuthStore): PanelApi {
        // The property is set before BuildConfig.panelUrl() is read, so the base URL is this
        // server.
        System.setProperty("ambiente.panelUrl", server.url("/").toString())
        return Retrofit.Builder()
            .baseUrl(BuildConfig.panelUrl().trimEnd('/') + "/")
            .client(client(authStore))
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(PanelApi::class.java)
    }

    /** The panel's client: it sends AuthStore's token, as di/ServiceProviderFactory's okHttpClient does. */
    fun client(authStore: AuthStore) = OkHttpClient.Builder().addInterceptor(PanelAuthInterceptor(authStore)).build()

    companion object {
        const val MANIFEST = """{"version":"v1","refreshSec":300,"slides":[]}"""

        fun ok(json: String) = MockResponse().setHeader("Content-Type", "application/json").setBody(json)
    }
}
