package app.panel

/**
 * Espera el siguiente evento de emparejamiento.
 */
internal suspend fun PanelController.serviceStart() {
    // Suspends until a pairing event arrives; its value is discarded.
    pairEvents.receive()
}
