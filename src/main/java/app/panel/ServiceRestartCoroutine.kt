package app.panel

/**
 * Espera el siguiente evento de emparejamiento.
 */
internal suspend fun PanelController.serviceRestart() {
    // Suspends until the next pairing event; its value is discarded.
    pairEvents.receive()
}
