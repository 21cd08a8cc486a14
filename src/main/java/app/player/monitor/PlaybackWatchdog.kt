/*
 * Polls the radio service every 20 seconds, after an initial 20 second wait, and restarts playback
 * that has stalled or drifted. A failure counter kept on the service rises on each check where
 * playback should run but is paused, suppressed, idle or ended. Two such checks in a row trigger
 * recovery. Separately, a buffer lead that grows beyond its lowest recorded value triggers a
 * restart.
 */
package app.player.monitor

import android.util.Log
import androidx.media3.common.Player
import es.cynera.ambiente.audio.RadioPlayerService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class PlaybackWatchdog(
    private val service: RadioPlayerService,
) {
    fun launchIn(scope: CoroutineScope) = scope.launch { run() }

    suspend fun run() {
        delay(20_000L)
        while (true) {
            val player = service.player
            // With no player, while silenced or with resume disabled, the count resets to zero.
            val shouldReconnect =
                player != null && service.silenced == false && PlaybackFlags.resumeOnInterruptState.value

            // Cuenta las comprobaciones seguidas en las que el reproductor no está sonando.
            if (!shouldReconnect) {
                service.failedChecks = 0
            } else if (player.playWhenReady) {
                if (player.playbackSuppressionReason != Player.PLAYBACK_SUPPRESSION_REASON_NONE ||
                    player.playbackState == Player.STATE_IDLE ||
                    player.playbackState == Player.STATE_ENDED) {
                    service.failedChecks++
                } else {
                    service.failedChecks = 0
                }
            } else {
                service.failedChecks++
            }

            // The counter resets before recovering, so a further recovery needs two more failed
            // checks.
            if (shouldReconnect && service.failedChecks >= 2) {
                service.failedChecks = 0
                service.recover("seguía sin sonar con la app delante")
            }

            if (player != null && service.silenced == false && player.isPlaying) {
                val currentPosition = player.currentPosition
                // A position lower than the last one seen, such as after a restart, drops the
                // baseline so the next lead becomes the new base.
                if (currentPosition < service.lastPosition) {
                    service.baseBufferLead = null
                }
                service.lastPosition = currentPosition

                // Reconecta si el margen de búfer supera en más de 15 s al inicial.
                val bufferedPosition = player.bufferedPosition
                val bufferLead = bufferedPosition - currentPosition
                val baseLead = service.baseBufferLead
                // The baseline keeps the smallest lead seen. For example, a base of 2000 ms and a
                // lead of 18000 ms differ by 16000 ms, which is over 15000, so playback restarts.
                if (baseLead == null || bufferLead < baseLead) {
                    service.baseBufferLead = bufferLead
                } else if (bufferLead - baseLead > 15_000L) {
                    Log.i(
                        "RadioPlayerService",
                        "La radio iba ${(bufferLead - baseLead) / 1000} s más atrás que al conectar: reconectando",
                    )
                    service.restartPlayback()
                }
            }

            delay(20_000L)
        }
    }
}
