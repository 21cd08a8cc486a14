package app.schedule

/** Silencio de la radio: los días (1..7) y la franja en que no suena. */
data class SilenceRule(val days: Set<Int>, val window: NowPlayingSource)
