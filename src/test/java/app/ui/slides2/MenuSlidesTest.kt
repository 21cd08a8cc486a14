package app.ui.slides2

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import app.feed.model.LocalMenuItem
import app.feed.model.MenuFeatured
import app.feed.model.MenuGrid
import app.feed.model.MenuPage
import app.manifest.ManifestParser
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MenuSlidesTest {

    private val compose = createComposeRule()

    // The app manifest declares no ComponentActivity for the compose rule to start, so it is
    // registered with the package manager first.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : TestWatcher() {
        override fun starting(description: Description) {
            val context = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }).around(compose)

    private val page = """{"type":"menu_page","id":"p","title":"Carta de invierno","columns":[
        [{"section":"Tapas","items":[{"name":"Papas arrugadas","prices":[{"label":"Ración","price":"5,50"}]},
                                   {"name":"Croquetas","prices":[{"label":"Ración","price":"7,25"}]}]}],
        [{"section":"Postres","items":[{"name":"Bienmesabe","prices":[{"label":"","price":"4,80"}]}]}]]"""
    private val featured = """{"type":"menu_featured","id":"f","name":"Vieja sancochada",
        "section":"Pescados","prices":[{"label":"Plato","price":"12,50 €"}]"""
    private val grid = """{"type":"menu_grid","id":"g","localName":"Bar La Marea","cards":[
        {"name":"Gofio escaldado","price":"6,00"},{"name":"Cherne","price":"14,00","soldOut":true}]}"""

    // Two page styles and three featured styles, then the grid, as the panel sends them.
    private val slides = ManifestParser.parseManifest(
        """{"version":"1","local":{"nombre":"Bar Pepe"},"slides":[
        $page,"style":"mantel"}, $page,"style":"noche"},
        $featured,"style":"mantel"}, $featured,"style":"mercado"}, $featured,"style":"noche"}, $grid,
        {"type":"local_menu","id":"l","title":"Menú del día","items":[{"name":"Potaje","price":"4,50"}]}]}"""
    ).slides

    @Test
    fun menuPageRendersTitleItemsAndPricesInBothStyles() {
        assertEquals(7, slides.size)
        var slide by mutableStateOf(slides[0] as MenuPage)
        compose.setContent { menuPageSlide(slide, Color.Red) }
        for (index in 0..1) {
            slide = slides[index] as MenuPage
            compose.onNodeWithText("Carta de invierno").assertExists()
            for (text in listOf("Papas arrugadas", "Croquetas", "Bienmesabe", "5,50", "7,25", "4,80")) {
                compose.onNodeWithText(text, substring = true).assertExists()
            }
        }
    }

    @Test
    fun featuredDishRendersNameAndPriceInEachStyle() {
        var slide by mutableStateOf(slides[2] as MenuFeatured)
        compose.setContent { menuFeaturedSlide(slide, Color.Red) }
        for (index in 2..4) {
            slide = slides[index] as MenuFeatured
            compose.onNodeWithText("Vieja sancochada", substring = true, ignoreCase = true).assertExists()
            compose.onNodeWithText("12,50", substring = true).assertExists()
        }
    }

    @Test
    fun menuGridMarksTheSoldOutCard() {
        compose.setContent { menuGridSlide(slides[5] as MenuGrid, Color.Red) }
        compose.onNodeWithText("CHERNE", substring = true).assertExists()
        compose.onAllNodesWithText("AGOTADO").assertCountEquals(1)
        compose.onNodeWithText("6,00").assertExists()
    }

    @Test
    fun localMenuRowLeavesRoomForThePrice() {
        compose.setContent { LocalMenuSlide(slides[6] as LocalMenuItem, Color.Red) }
        compose.onNodeWithText("4,50").assertIsDisplayed()
    }
}
