/*
 * Keeps a frame layout's aspect ratio matched to the video, recomputing it on each reported size
 * change.
 */
package app.directo;

import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.ui.AspectRatioFrameLayout;

public final class AspectRatioListener implements Player.Listener {
    public final AspectRatioFrameLayout aspectRatioLayout;

    public AspectRatioListener(AspectRatioFrameLayout aspectRatioFrameLayout) {
        this.aspectRatioLayout = aspectRatioFrameLayout;
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        // Skips zero height to avoid an infinite ratio; e.g. 1440x1080 with pixel ratio 1.333
        // gives 1.78.
        if (videoSize.height > 0) {
            this.aspectRatioLayout.setAspectRatio((videoSize.width * videoSize.pixelWidthHeightRatio) / videoSize.height);
        }
    }
}
