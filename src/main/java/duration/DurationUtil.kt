/*
 * Wraps the count as a kotlin.time Duration and returns its default text, so 90,000 becomes "1m
 * 30s" and 0 becomes "0s".
 */
package duration

import kotlin.time.Duration.Companion.milliseconds

/** The text of a slide duration held as milliseconds, as kotlin.time.Duration prints it ("12s"). */
object DurationUtil {
    @JvmStatic
    fun formatDuration(millis: Long): String = millis.milliseconds.toString()
}
