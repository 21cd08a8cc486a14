package app.panel

/**
 * Espera el siguiente evento de desvinculación.
 */
internal suspend fun PanelController.serviceStop() {
    // Suspends until an unlink event arrives; its value is discarded.
    unlinkEvents.receive()
}
