package app.panel

/** Estado de vinculación que muestra la pantalla. */
sealed class PairingState {
    data object None : PairingState()
    data object Paired : PairingState()
    data class Pairing(val code: String, val url: String) : PairingState()
    data object HomeMode : PairingState()
    data object Resetting : PairingState()
}
