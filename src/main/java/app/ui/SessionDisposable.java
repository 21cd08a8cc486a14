package app.ui;

import androidx.compose.runtime.DisposableEffectResult;

public final class SessionDisposable implements DisposableEffectResult {
  @Override
  public final void dispose() {
    // Runs when the effect leaves composition, so later reads of the key handler see null.
    FrameEffect.keyEventHandler = null;
  }
}
