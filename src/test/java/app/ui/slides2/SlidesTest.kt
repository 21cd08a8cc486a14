/*
 * Renders slides from one parsed manifest through RenderSlide under a Compose test rule and checks
 * that their text appears. The manifest holds one slide of each kind, and show() swaps a single
 * state value so that several slides pass through the same composition in turn, each checked on
 * its first frame. A separate test draws the clock item and checks that every text node has a font
 * size set.
 */
package app.ui.slides2

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.isSpecified
import app.feed.model.ClockItem
import app.manifest.ManifestParser
import app.nowplaying.NowPlayingInfo
import app.ui.RenderSlide
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import app.testing.hostedInComponentActivity
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Each slide as the screen shows it: parsed from a manifest and drawn by RenderSlide. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SlidesTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = hostedInComponentActivity(compose)

    /**
     * Left open, without its closing brace: the manifest appends an id, a style and the brace, so
     * this one body yields the slides page-mantel and page-noche, which differ only in those two
     * fields.
     */
    private val page = """{"type":"menu_page","title":"Carta de invierno","columns":[
        [{"section":"Tapas","items":[{"name":"Papas arrugadas","prices":[{"label":"Ración","price":"5,50"}]},
                                   {"name":"Croquetas","prices":[{"label":"Ración","price":"7,25"}]}]}],
        [{"section":"Postres","items":[{"name":"Bienmesabe","prices":[{"label":"","price":"4 €"}]}]}]]"""
    /**
     * Left open in the same way as page; its three copies become the featured-mantel,
     * featured-mercado and featured-noche slides.
     */
    private val featured = """{"type":"menu_featured","name":"Vieja sancochada",
        "section":"Pescados","prices":[{"label":"Plato","price":"12,50 €"}]"""

    /**
     * Parsed once per test instance; every id in it is unique, which show() relies on because it
     * picks slides with single().
     */
    private val manifest = ManifestParser.parseManifest(
        """{"version":"1","local":{"nombre":"Norte"},"slides":[
        {"type":"weather","id":"weather","place":"La Laguna","theme":"lluvia","now":{"temp":18,"icon":"lluvia"}},
        {"type":"sports_match","id":"match","live":true,"match":{"id":"m1","status":"en_juego",
            "competition":{"name":"LaLiga","short":"LIGA"},"home":{"name":"CD Tenerife"},"away":{"name":"UD Las Palmas"},
            "score":{"home":2,"away":1}}},
        {"type":"event_board","id":"board","title":"Agenda","events":[
            {"id":"e1","title":"Concierto de jazz","posterUrl":"e1.jpg","typeLabel":"Música"},
            {"id":"e2","title":"Feria del libro","posterUrl":"e2.jpg","typeLabel":"Feria"}]},
        {"type":"pharmacy","id":"pharmacy","name":"Farmacia Central","address":"Calle Herradores 5","municipality":"La Laguna"},
        {"type":"local_text","id":"text","title":"Menú del día","body":"Potaje y pescado a la plancha"},
        $page,"id":"page-mantel","style":"mantel"}, $page,"id":"page-noche","style":"noche"},
        $featured,"id":"featured-mantel","style":"mantel"}, $featured,"id":"featured-mercado","style":"mercado"},
        $featured,"id":"featured-noche","style":"noche"},
        {"type":"menu_grid","id":"grid","localName":"Bar La Marea","cards":[
            {"name":"Gofio escaldado","price":"6,00"},{"name":"Cherne","price":"14,00","soldOut":true}]},
        {"type":"local_menu","id":"local-menu","title":"Menú del día","items":[{"name":"Potaje","price":"4,50"}]}]}"""
    )

    /**
     * Shows the slides with these ids one after another, as the slide loop hands them to the
     * screen, and checks each. The slides animate without end, so the clock only moves one frame
     * per slide: the first frame is checked.
     */
    private fun show(vararg ids: String, check: () -> Unit) {
        // With auto-advance off, the clock moves only on advanceTimeByFrame, so slide animations
        // that never end cannot keep the test waiting for idle.
        compose.mainClock.autoAdvance = false
        val slides = ids.map { id -> manifest.slides.single { it.id == id } }
        // A snapshot state, so assigning the next slide recomposes the content set below; a
        // compose rule allows setContent only once per test.
        var slide by mutableStateOf(slides[0])
        compose.setContent { RenderSlide(slide, Color(0xFF2E7D32), NowPlayingInfo.INITIAL, manifest) }
        for (next in slides) {
            slide = next
            // Publishes the write made outside composition, so the next frame recomposes with the
            // new slide instead of still showing the previous one.
            Snapshot.sendApplyNotifications()
            compose.mainClock.advanceTimeByFrame()
            check()
        }
    }

    private fun assertShown(vararg texts: String) {
        // Substring and case-insensitive matching lets a value such as 12,50 match a longer text
        // around it; onNodeWithText fails when no node or more than one node matches.
        texts.forEach { compose.onNodeWithText(it, substring = true, ignoreCase = true).assertExists() }
    }

    @Test
    fun clockSlideGivesEachTextItsSize() {
        compose.mainClock.autoAdvance = false
        compose.setContent { RenderSlide(ClockItem, Color(0xFF2E7D32), NowPlayingInfo.INITIAL, manifest) }
        compose.mainClock.advanceTimeByFrame()
        // Every node that can report a text layout is a text node, and calling its action fills
        // the list with that layout.
        compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.GetTextLayoutResult)).fetchSemanticsNodes().forEach {
            val layout = mutableListOf<TextLayoutResult>()
            it.config[SemanticsActions.GetTextLayoutResult].action!!(layout)
            // The text itself is the failure message, so a failing run names the text that was
            // drawn without a size.
            assertTrue(layout[0].layoutInput.text.text, layout[0].layoutInput.style.fontSize.isSpecified)
        }
    }

    @Test
    fun weatherShowsPlaceAndTemperature() = show("weather") { assertShown("La Laguna", "18°") }

    @Test
    fun sportsMatchShowsTeamsAndScore() = show("match") { assertShown("CD Tenerife", "UD Las Palmas", "2-1") }

    @Test
    fun eventBoardShowsEventTitles() = show("board") { assertShown("Concierto de jazz", "Feria del libro") }

    @Test
    fun pharmacyShowsNameAndAddress() = show("pharmacy") { assertShown("Farmacia Central", "Calle Herradores 5") }

    @Test
    fun localTextShowsTitleAndBody() = show("text") { assertShown("Menú del día", "Potaje y pescado a la plancha") }

    @Test
    fun menuPageRendersTitleItemsAndPricesInBothStyles() = show("page-mantel", "page-noche") {
        // The dessert's price is 4 € in the manifest, so this expects it to be shown as 4,00.
        assertShown("Carta de invierno", "Papas arrugadas", "Croquetas", "Bienmesabe", "5,50", "7,25", "4,00")
    }

    @Test
    fun featuredDishRendersNameAndPriceInEachStyle() = show("featured-mantel", "featured-mercado", "featured-noche") {
        assertShown("Vieja sancochada", "12,50")
    }

    @Test
    fun menuGridMarksTheSoldOutCard() = show("grid") {
        assertShown("Cherne", "6,00")
        // A whole-text match: only the card with soldOut true may carry the mark.
        compose.onAllNodesWithText("AGOTADO").assertCountEquals(1)
    }

    /**
     * assertIsDisplayed fails when the price is laid out outside the visible area, a case that
     * assertExists would let pass.
     */
    @Test
    fun localMenuRowLeavesRoomForThePrice() = show("local-menu") { compose.onNodeWithText("4,50").assertIsDisplayed() }
}
