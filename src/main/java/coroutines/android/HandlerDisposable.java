/*
 * Cancels one task posted through a HandlerDispatcherImpl. dispose removes that Runnable from the
 * owner's handler and has no effect once the task has already run.
 */
package coroutines.android;

import coroutines.Disposable;

public final class HandlerDisposable implements Disposable {
    public final HandlerDispatcherImpl owner;
    public final Runnable task;

    public HandlerDisposable(HandlerDispatcherImpl dispatcher, Runnable runnable) {
        this.owner = dispatcher;
        this.task = runnable;
    }

    @Override // coroutines.Disposable
    public final void dispose() {
        this.owner.handler.removeCallbacks(this.task);
    }
}
