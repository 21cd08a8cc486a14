package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable
import r2.m_2
import r2.q_2

/**
 * The id goes through the q_2 serializer; a missing type decodes as empty.
 */
@Serializable
data class CommandDto(
    @Serializable(with = q_2::class) val id: m_2,
    val type: String = "",
)
