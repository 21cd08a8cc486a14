/*
 * Builds a factory for an aspect-ratio frame holding a full-size centred TextureView; each created
 * frame becomes the player's video output and registers an AspectRatioListener bound to that
 * frame.
 */
package app.directo

import android.content.Context
import android.view.Gravity
import android.view.TextureView
import android.widget.FrameLayout
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout

// Fábrica de la vista de vídeo sobre un TextureView.
fun playerViewFactory(
    player: ExoPlayer
): (Context) -> AspectRatioFrameLayout = { ctx ->
    AspectRatioFrameLayout(ctx).apply {
        // FIT keeps the whole video visible, leaving bars instead of cropping it.
        resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        val texture = TextureView(ctx)
        addView(
            texture,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            )
        )
        player.setVideoTextureView(texture)
        player.addListener(AspectRatioListener(this))
    }
}
