/*
 * Checks that NewsRepository fetches an article by id from the address in the "ambiente.newsUrl"
 * system property and cleans it on the way. Blank blocks are dropped, a block of kind "h" becomes
 * a heading, and a blank subtitle comes back as null.
 */
package app.news

import android.app.Application
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsRepositoryTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        System.clearProperty("ambiente.newsUrl")
        server.shutdown()
    }

    @Test
    fun blankBlocksAreDroppedAndKindHMarksAHeading() {
        server.enqueue(MockResponse().setBody(
            """{"title":"T","subtitle":"  ","url":"u","blocks":[{"kind":"h","text":"Ladillo"},{"text":" "},{"kind":"p","text":"Texto"}]}"""
        ))
        // The property is set before the call and cleared in tearDown, so the address never leaks
        // into other tests.
        System.setProperty("ambiente.newsUrl", server.url("/").toString())

        val article = runBlocking { NewsRepository(OkHttpClient()).getArticle(7) }.getOrThrow()

        assertEquals("/api/device/v1/noticia/7", server.takeRequest().path)
        // Of the three blocks, " " is blank and is dropped, which leaves one heading and one
        // paragraph with no kind, read as body text.
        assertEquals(listOf(NewsBlock("Ladillo", true), NewsBlock("Texto", false)), article.blocks)
        assertNull(article.subtitle)
    }
}
