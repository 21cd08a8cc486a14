package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable
import r2.m_2

/**
 * Serializes as one object whose ids field is an array.
 */
@Serializable
data class AckRequest(
    val ids: List<m_2>,
)
