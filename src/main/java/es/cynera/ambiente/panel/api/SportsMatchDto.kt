package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

/**
 * Partido de deportes tal como lo devuelve el backend.
 */
@Serializable
data class SportsMatchDto(
    val id: String,
    val sport: String = "futbol",
    val competition: SportsCompetitionDto = SportsCompetitionDto(),
    val round: String? = null,
    val startAt: String = "",
    val dayLabel: String = "",
    val timeLabel: String = "",
    val status: String = "programado",
    val home: SportsTeamDto,
    val away: SportsTeamDto,
    /** Ausente mientras no haya resultado. */
    val score: SportsScoreDto? = null,
    val tv: String? = null,
    val venue: String? = null,
)
