package app.panel

/**
 * Ejecuta el bucle de reproducción.
 */
internal suspend fun PanelController.reconnectRetry() {
    // Suspends until the play loop returns or this coroutine is cancelled.
    runPlayLoop()
}
