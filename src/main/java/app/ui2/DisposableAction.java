/*
 * A Compose disposal result that runs one of three cleanups on a stored target when its effect
 * leaves composition, chosen by the kind fixed at construction.
 */
package app.ui2;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.media3.exoplayer.ExoPlayer;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import app.back.Cancellable;

import app.disposal.Closeable;

public final class DisposableAction implements DisposableEffectResult {
    public final int kind;
    public final Object target;

    public DisposableAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // kind selects the cleanup: 0 cancels the back callback's cancellables, 1 closes, otherwise the player is released
    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Kind 0 requires an EnabledBackCallback target, or the cast throws; a
                // copy-on-write iterator walks a snapshot, so a cancel that edits the list does
                // not disturb the loop.
                Iterator it = ((CopyOnWriteArrayList) ((EnabledBackCallback) target).cancellables).iterator();
                while (it.hasNext()) {
                    ((Cancellable) it.next()).cancel();
                }
                return;
            case 1:
                ((Closeable) target).close();
                return;
            // Any kind other than 0 or 1, such as 2, treats the target as an ExoPlayer.
            default:
                ((ExoPlayer) target).release();
                return;
        }
    }
}
