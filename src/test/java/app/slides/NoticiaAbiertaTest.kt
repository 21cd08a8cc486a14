/*
 * Renders the NoticiaAbierta reader for one news slide, with a NewsRepository aimed at a
 * MockWebServer. One test shows a full article, scrolls it with the D-pad and closes it with Back.
 * The other makes the fetch fail and expects the slide's own title and category to show with a
 * prompt to read the article on a phone. closes counts the onCerrar calls.
 */
package app.slides

import android.app.Application
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import app.feed.model.NewsItem
import app.news.NewsRepository
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import app.testing.hostedInComponentActivity
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoticiaAbiertaTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = hostedInComponentActivity(compose)

    private val server = MockWebServer()
    /**
     * The article is requested by the number after "news:", so this slide fetches /noticia/101.
     */
    private val slide = NewsItem("news:101", "Titular del pase", null, null, "Actualidad", 12_000, null, null)
    private var closes = 0

    @After
    fun tearDown() {
        System.clearProperty("ambiente.newsUrl")
        server.shutdown()
    }

    private fun open() {
        System.setProperty("ambiente.newsUrl", server.url("/").toString())
        // The property is set before the repository makes its call, and tearDown clears it.
        compose.setContent { NoticiaAbierta(slide, NewsRepository(OkHttpClient()), onCerrar = { closes++ }, onSaltar = {}) }
    }

    private fun waitForText(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun articleIsShownScrolledDownAndClosedWithBack() {
        // Thirty paragraphs make the body long enough to scroll.
        val paragraphs = (1..30).joinToString(",") { """{"text":"Párrafo $it del artículo."}""" }
        server.enqueue(MockResponse().setBody("""{"title":"Titular completo","url":"u","blocks":[$paragraphs]}"""))
        open()

        waitForText("Párrafo 1 del artículo.")
        assertEquals("/api/device/v1/noticia/101", server.takeRequest().path)
        compose.onNodeWithText("Titular completo").assertExists()
        // The category shows in upper case.
        compose.onNodeWithText("ACTUALIDAD").assertExists()

        // Down scrolls the body, and a scrolled body compacts the header: the kicker goes.
        compose.onNode(isFocused()).performKeyInput { pressKey(Key.DirectionDown) }
        compose.waitForIdle()
        // Once the body has scrolled, the uppercase category is gone from the header.
        compose.onNodeWithText("ACTUALIDAD").assertDoesNotExist()

        compose.onNode(isFocused()).performKeyInput { pressKey(Key.Back) }
        compose.waitForIdle()
        // Back calls onCerrar exactly once.
        assertEquals(1, closes)
    }

    @Test
    fun failedFetchShowsTheSlidesOwnTitle() {
        // A 500 makes the fetch fail.
        server.enqueue(MockResponse().setResponseCode(500))
        open()

        waitForText("No se ha podido cargar la noticia. Escanea el código para leerla en el móvil.")
        // On failure, the slide's own title and category stand in for the article's.
        compose.onNodeWithText("Titular del pase").assertExists()
        compose.onNodeWithText("ACTUALIDAD").assertExists()
    }
}
