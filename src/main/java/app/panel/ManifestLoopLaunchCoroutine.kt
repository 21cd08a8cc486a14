package app.panel

/**
 * Ejecuta el bucle de manifiesto.
 */
internal suspend fun PanelController.manifestLoopLaunch() {
    // Suspends for as long as the manifest loop keeps running.
    runManifestLoop()
}
