package app.ui.slides2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/** Vídeo sin sonido que se repite sin fin, mostrado con [VideoSurfaceFactory]. */
@Composable
fun MutedLoopingVideo(mediaUrl: String, modifier: Modifier) {
    val context = LocalContext.current
    val player = remember(mediaUrl) {
        ExoPlayer.Builder(context).build().apply {
            volume = 0f
            repeatMode = Player.REPEAT_MODE_ALL
            setMediaItem(MediaItem.fromUri(mediaUrl))
            playWhenReady = true
            prepare()
        }
    }
    DisposableEffect(player) { onDispose { player.release() } }
    // One factory per player, so a recreated view's factory call drops the old frame's listener.
    AndroidView(factory = remember(player) { VideoSurfaceFactory(player) }, modifier = modifier)
}
