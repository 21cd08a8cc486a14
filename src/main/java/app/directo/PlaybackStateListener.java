/*
 * Mirrors Media3 player callbacks into Compose state so the UI can react: errors bump a counter,
 * state changes record the buffering start time, reset the counter on ready and flag the end, and
 * the first rendered frame sets a flag. The state holders are passed in and shared with the
 * composable that created them.
 */
package app.directo;

import android.os.SystemClock;
import android.util.Log;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.font.FontFamily;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

public final class PlaybackStateListener implements Player.Listener {
    public final MutableState firstFrameRendered;
    /**
     * Holds SystemClock.elapsedRealtime milliseconds from when buffering began, or 0 when not
     * buffering.
     */
    public final MutableState bufferStartMillis;
    public final MutableIntState errorCount;
    public final MutableState isEnded;
    public final MutableState hasCompleted;

    public PlaybackStateListener(MutableState firstFrameRendered, MutableState bufferStartMillis, MutableIntState errorCount, MutableState isEnded, MutableState hasCompleted) {
        this.firstFrameRendered = firstFrameRendered;
        this.bufferStartMillis = bufferStartMillis;
        this.errorCount = errorCount;
        this.isEnded = isEnded;
        this.hasCompleted = hasCompleted;
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        Log.w("DirectoVideo", "Error del directo en v\u00eddeo: " + error.getErrorCodeName());
        FontFamily fontFamily = DirectoVideoKt.fontFamily;
        MutableIntState errorCount = this.errorCount;
        // Counts errors since the player last reached the ready state.
        errorCount.setIntValue(errorCount.getIntValue() + 1);
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        boolean ended = true;
        // Buffering start time while buffering, 0 otherwise
        Long bufferStart = playbackState == 2 ? SystemClock.elapsedRealtime() : 0L;
        FontFamily fontFamily = DirectoVideoKt.fontFamily;
        this.bufferStartMillis.setValue(bufferStart);
        // State 3 is STATE_READY: a successful start clears the error count.
        if (playbackState == 3) {
            this.errorCount.setIntValue(0);
        }
        // State 4 is STATE_ENDED; both end flags are set then and never cleared here.
        if (playbackState != 4) {
            ended = false;
        }
        if (ended) {
            this.isEnded.setValue(true);
            this.hasCompleted.setValue(true);
        }
    }

    @Override
    public final void onRenderedFirstFrame() {
        FontFamily fontFamily = DirectoVideoKt.fontFamily;
        // Set on each first frame; nothing here resets it.
        this.firstFrameRendered.setValue(Boolean.TRUE);
    }
}
