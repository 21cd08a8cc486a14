/*
 * Checks ManifestParser against one manifest full of edge cases, showing which inputs are skipped,
 * which values are clamped and which defaults are filled in. A second test checks that models
 * built with their optional fields null can still be hashed and compared.
 */
package app.manifest;

import static org.junit.Assert.assertEquals;

import app.feed.model.EventBoardItem;
import app.feed.model.Match;
import app.feed.model.MenuFeatured;
import app.feed.model.MenuPage;
import app.feed.model.NewsItem;
import app.feed.model.WeatherSlide;
import app.schedule.SilenceRule;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.Test;

public class ManifestParserTest {

    /**
     * The edge cases are refreshSec 0, durations of 1000 s and 1 s, a news slide without a title,
     * an unknown type, a bare number among the slides, a day 0, and a silence window whose start
     * is not a time.
     */
    private static final String MANIFEST = "{\"version\":\"7\",\"refreshSec\":0,"
            + "\"local\":{\"nombre\":\"Bar Pepe\"},"
            + "\"radio\":{\"silencios\":[{\"dias\":[0,1,7],\"desde\":\"14:00\",\"hasta\":\"16:30\"},"
            + "{\"dias\":[2],\"desde\":\"tarde\",\"hasta\":\"16:00\"}]},"
            + "\"display\":{\"nocturno\":{\"desde\":\"23:00\",\"hasta\":\"07:00\"},\"directo\":\"recuadro\"},"
            + "\"slides\":["
            + "{\"type\":\"news\",\"id\":\"n1\",\"title\":\"Titular\",\"durationSec\":1000},"
            + "{\"type\":\"news\",\"id\":\"n2\"},{\"type\":\"desconocido\",\"id\":\"x\"},42,"
            + "{\"type\":\"menu_page\",\"id\":\"m1\",\"columns\":[[{\"section\":\"Tapas\","
            + "\"items\":[{\"name\":\"Bravas\",\"prices\":[{\"label\":\"Ración\",\"price\":\"5\"}]}]}]]},"
            + "{\"type\":\"weather\",\"id\":\"w1\",\"place\":\"Soria\",\"durationSec\":1,"
            + "\"now\":{\"temp\":21},\"hours\":[{\"label\":\"13h\",\"temp\":22}]},"
            + "{\"type\":\"event_board\",\"id\":\"b1\",\"events\":["
            + "{\"id\":\"e1\",\"title\":\"Concierto\",\"posterUrl\":\"http://x/p.jpg\",\"posterRatio\":0.7}]}"
            + "]}";

    @Test
    public void parsesSlidesSkipsMalformedAndClampsDurations() {
        Manifest manifest = ManifestParser.parseManifest(MANIFEST);

        assertEquals(300, manifest.refreshSec);
        // news n2 (no title), the unknown type and the number are skipped; the rest keep their order
        assertEquals(4, manifest.slides.size());
        NewsItem news = (NewsItem) manifest.slides.get(0);
        assertEquals("Titular", news.title);
        // durationSec 1000 is capped to 300 s, shown as 300,000 ms.
        assertEquals(300_000L, news.getDuration());
        MenuPage page = (MenuPage) manifest.slides.get(1);
        // The page's name comes from the manifest's top-level local object, and with no
        // durationSec it gets 12,000 ms.
        assertEquals("Bar Pepe", page.localName);
        assertEquals(12_000L, page.getDuration());
        WeatherSlide weather = (WeatherSlide) manifest.slides.get(2);
        assertEquals(21, weather.temp);
        // durationSec 1 is raised to 3 s.
        assertEquals(3_000L, weather.getDuration());
        EventBoardItem board = (EventBoardItem) manifest.slides.get(3);
        // The board had no title, so the parser fills in "Agenda".
        assertEquals("Agenda", board.title);
        assertEquals(0.7f, board.events.get(0).posterRatio, 0.0001f);

        // one silence rule survives, with days 1 and 7 and 14:00-16:30 in minutes
        assertEquals(1, manifest.radio.silences.size());
        // The second rule, whose start is not a time, is dropped whole.
        SilenceRule rule = (SilenceRule) manifest.radio.silences.get(0);
        // Of days 0, 1 and 7, only 0 is dropped.
        assertEquals(2, rule.getDays().size());
        assertEquals(14 * 60, rule.getWindow().getStart());
        assertEquals(16 * 60 + 30, rule.getWindow().getEnd());
        // 23:00 is 1,380 minutes; the window runs past midnight to 07:00.
        assertEquals(23 * 60, manifest.display.nightMode.getStart());
        assertEquals(DisplayMode.RECUADRO, manifest.display.directMode);
    }

    @Test
    public void modelsHashWithoutTheFieldsTheirConstructorsLeaveOptional() {
        Match match = new Match("m1", false, "LaLiga", "LIGA", null, null, null,
                "2026-12-16T20:00:00Z", "Hoy", "20:00", false, null, null, null, null, null, null);
        MenuFeatured dish = new MenuFeatured("f1", "Vieja sancochada", null, null, new ArrayList(),
                "Pescados", null, new ArrayList(), null, 12_000L, "mantel", null);
        // Two entries prove that hashing and equality work with the null fields and tell the two
        // models apart.
        assertEquals(2, new HashSet<>(Arrays.asList(match, dish)).size());
    }
}
