package app.ui.slides2

import android.app.Application
import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import app.feed.model.EventBoardItem
import app.feed.model.EventCard
import app.feed.model.LocalText
import app.feed.model.Match
import app.feed.model.PharmacyItem
import app.feed.model.SportsMatchItem
import app.feed.model.Team
import app.feed.model.WeatherSlide
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SlidesTest {
    private val compose = createComposeRule()

    // The compose rule hosts the slide in a ComponentActivity, which the app's manifest does not
    // declare; it is registered with the package manager before the rule starts it.
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    private val accent = Color(0xFF2E7D32)

    // The slides animate without end, so the clock is not advanced: the first frame is checked.
    private fun show(content: @Composable () -> Unit) {
        compose.mainClock.autoAdvance = false
        compose.setContent(content)
    }

    private fun assertShown(vararg texts: String) {
        texts.forEach { compose.onNodeWithText(it).assertExists() }
    }

    @Test
    fun weatherShowsPlaceAndTemperature() {
        show {
            WeatherSlideContent(WeatherSlide("w1", "La Laguna", "lluvia", false, "AEMET", 18, "lluvia", "Lluvia débil",
                12, "NE", 80, 14, 20, arrayListOf(), arrayListOf(), 15_000L))
        }
        assertShown("La Laguna", "18°")
    }

    @Test
    fun sportsMatchShowsTeamsAndScore() {
        val match = Match("m1", false, "LaLiga", "LIGA", "#C8102E", null, null, "2030-01-01T20:00:00Z", "Hoy", "21:00",
            true, Team("CD Tenerife", "Tenerife", null), Team("UD Las Palmas", "Las Palmas", null), 2, 1, null, null)
        show { SportsMatchSlide(SportsMatchItem("s1", match, true, "Lo vemos aquí", "Bar Central", 20_000L), accent) }
        assertShown("CD Tenerife", "UD Las Palmas", "2-1")
    }

    @Test
    fun eventBoardShowsEventTitles() {
        val events = listOf(
            EventCard("e1", "Concierto de jazz", "", null, "Música", null, "VIE 12", "Teatro Leal", null, true),
            EventCard("e2", "Feria del libro", "", null, "Feria", "#1565C0", "SÁB 13", null, "La Laguna", false),
        )
        show { EventBoardSlide(EventBoardItem("b1", "Agenda", "Esta semana", events, 20_000L), accent) }
        assertShown("Concierto de jazz", "Feria del libro")
    }

    @Test
    fun pharmacyShowsNameAndAddress() {
        show {
            PharmacySlideContent(PharmacyItem("p1", "Farmacia Central", "Calle Herradores 5", "La Laguna", "922123456",
                "9:00 a 22:00", null, 15_000L, null, null), "Norte")
        }
        assertShown("Farmacia Central", "Calle Herradores 5")
    }

    @Test
    fun localTextShowsTitleAndBody() {
        show { LocalTextSlide(LocalText("t1", "Menú del día", "Potaje y pescado a la plancha", null, null, 15_000L, null, null), accent) }
        assertShown("Menú del día", "Potaje y pescado a la plancha")
    }
}
