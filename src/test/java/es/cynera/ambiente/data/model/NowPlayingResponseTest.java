/*
 * Decodes a now-playing reply with kotlinx.serialization and checks that the snake_case names map
 * to the model's fields and that absent fields get defaults.
 */
package es.cynera.ambiente.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import kotlinx.serialization.json.Json;

import org.junit.Test;

public class NowPlayingResponseTest {

    @Test
    public void snakeCaseFieldsAndDefaultsAreDecoded() {
        // Json.Default rejects unknown keys, so every key here must be a field of the model; the
        // second locutor gives only a name.
        String text = "{\"id\":7,\"title\":\"La mañana\",\"color_accent\":\"#ff8800\","
                + "\"locutores\":[{\"id\":3,\"name\":\"Ana\",\"role\":\"presentadora\"},{\"name\":\"Luis\"}],"
                + "\"schedule_start\":\"08:00\",\"is_rerun\":true,\"rerun_label\":\"Redifusión\"}";

        NowPlayingResponse response = Json.Default.decodeFromString(NowPlayingResponse.Companion.serializer(), text);

        assertEquals("La mañana", response.title);
        assertEquals("#ff8800", response.colorAccent);
        assertEquals("08:00", response.scheduleStart);
        assertNull(response.scheduleEnd);
        assertTrue(response.isRerun);
        assertEquals("Redifusión", response.rerunLabel);
        assertEquals("presentadora", response.locutores.get(0).role);
        NowPlayingLocutor second = response.locutores.get(1);
        assertEquals(0L, second.id);
        assertEquals("Luis", second.name);
        assertNull(second.photo);

        // An empty object decodes too, which means every field has a default: an empty title, no
        // locutores and not a rerun.
        NowPlayingResponse empty = Json.Default.decodeFromString(NowPlayingResponse.Companion.serializer(), "{}");
        assertEquals("", empty.title);
        assertTrue(empty.locutores.isEmpty());
        assertFalse(empty.isRerun);
    }
}
