package app.ui;

import androidx.compose.runtime.DisposableEffectResult;

public final class SessionDisposable implements DisposableEffectResult {
  private final Object handler;

  public SessionDisposable(Object handler) {
    this.handler = handler;
  }

  @Override
  public final void dispose() {
    // Runs when the effect leaves composition, so later reads of the key handler see null; a handler
    // that a newer screen set meanwhile (a relaunched activity, before the old one is destroyed) stays.
    if (FrameEffect.keyEventHandler == handler) {
      FrameEffect.keyEventHandler = null;
    }
  }
}
