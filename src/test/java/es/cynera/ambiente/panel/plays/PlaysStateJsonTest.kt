/*
 * Checks the JSON form of PlaysState: the exact field names and order when encoded, a lossless
 * round trip, defaults for an empty object, and the rejection of a play count without its count
 * field.
 */
package es.cynera.ambiente.panel.plays

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class PlaysStateJsonTest {

    @Test
    fun playsJsonRoundTrip() {
        val count = PlayCount("a", "2024-05-09", 23, 2)
        // The same count sits both in pending and in a batch; the arrayListOf still equals the
        // decoded list, because lists compare by content.
        val state = PlaysState(listOf(count), listOf(PlayBatch("b1", 1000L, arrayListOf(count))))

        val text = Json.encodeToString(PlaysState.serializer(), state)

        val item = """{"slideId":"a","day":"2024-05-09","hour":23,"count":2}"""
        assertEquals("""{"pending":[$item],"batches":[{"batchId":"b1","createdAtMs":1000,"items":[$item]}]}""", text)
        assertEquals(state, Json.decodeFromString(PlaysState.serializer(), text))
        assertEquals(PlaysState(), Json.decodeFromString(PlaysState.serializer(), "{}"))
    }

    @OptIn(ExperimentalSerializationApi::class)
    @Test
    fun playCountWithoutCountIsRejected() {
        assertThrows(MissingFieldException::class.java) {
            Json.decodeFromString(PlaysState.serializer(), """{"pending":[{"slideId":"a","day":"2024-05-09","hour":1}]}""")
        }
    }
}
