package app.panel

import es.cynera.ambiente.panel.api.AckRequest

/**
 * Confirma al backend los comandos con los IDs recibidos.
 */
internal suspend fun PanelController.ackCommands(ids: List<String>) =
    api.ackCommands(AckRequest(ids))
