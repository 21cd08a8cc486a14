/*
 * Serializable menu tab with a name and an active flag, both optional when decoding.
 */
package es.cynera.ambiente.panel.api

import kotlinx.serialization.Serializable

@Serializable
data class MenuTabDto(
    val name: String = "",
    val active: Boolean = false,
)
