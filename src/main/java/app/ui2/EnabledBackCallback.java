/*
 * A back callback that reads its action from a Compose State on every press, so the latest
 * function stored there runs without recreating the callback.
 */
package app.ui2;

import androidx.compose.runtime.State;

import app.functions.Function0;

import app.back.BackCallback;

public final class EnabledBackCallback extends BackCallback {
    public final State callbackState;

    public EnabledBackCallback(boolean enabled, State state) {
        super(enabled);
        this.callbackState = state;
    }

    @Override // app.back.BackCallback
    public final void handleBackPressed() {
        ((Function0) this.callbackState.getValue()).invoke();
    }
}
