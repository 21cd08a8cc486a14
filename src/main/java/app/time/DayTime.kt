package app.time

import java.util.Calendar
import java.util.TimeZone

/** Hora del día en minutos desde la medianoche, en hora de Canarias. */
class DayTime(val minutes: Int) {
    companion object
}

fun DayTime.Companion.fromMillis(millis: Long): DayTime {
    val calendar = Calendar.getInstance(TimeZone.getTimeZone("Atlantic/Canary"))
    calendar.timeInMillis = millis
    return DayTime(calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE))
}
