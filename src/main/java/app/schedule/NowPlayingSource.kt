package app.schedule

/** Franja horaria en minutos del día [start, end); end <= start cruza la medianoche. */
data class NowPlayingSource(val start: Int, val end: Int) {
    companion object {
        /** "HH:mm" a "HH:mm"; null cuando alguna de las dos horas no se puede leer. */
        @JvmStatic
        fun parse(desde: String, hasta: String): NowPlayingSource? {
            val start = minuteOfDay(desde) ?: return null
            val end = minuteOfDay(hasta) ?: return null
            return NowPlayingSource(start, end)
        }

        private fun minuteOfDay(text: String): Int? {
            val parts = text.trim().split(':')
            if (parts.size != 2) return null
            val hours = parts[0].toIntOrNull() ?: return null
            val minutes = parts[1].toIntOrNull() ?: return null
            if (hours !in 0..23 || minutes !in 0..59) return null
            return hours * 60 + minutes
        }
    }
}
