package app.ui.slides2

import android.content.Context
import android.view.Gravity
import android.view.TextureView
import android.widget.FrameLayout
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import app.directo.AspectRatioListener

/**
 * Fabrica de la superficie de video: un AspectRatioFrameLayout con un
 * TextureView enganchado al ExoPlayer y un listener sobre el marco.
 */
internal class VideoSurfaceFactory(private val player: ExoPlayer) :
    (Context) -> AspectRatioFrameLayout {
    private var listener: AspectRatioListener? = null

    override fun invoke(context: Context): AspectRatioFrameLayout {
        val frame = AspectRatioFrameLayout(context).apply {
            // Nunca distorsionar: ajustar manteniendo la relacion de aspecto.
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
        val textureView = TextureView(context)
        frame.addView(textureView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
            Gravity.CENTER,
        ))
        // The player renders into this view; a later call on the same player moves its output to
        // the newer view.
        player.setVideoTextureView(textureView)
        // Only the newest frame listens to the shared player; the previous frame's listener goes.
        listener?.let(player::removeListener)
        listener = AspectRatioListener(frame).also(player::addListener)
        return frame
    }
}
