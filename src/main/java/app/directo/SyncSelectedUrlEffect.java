/*
 * Coroutine effect that reconciles a selected url with three Compose states: the current url, a
 * pending url and a loading flag. invoke creates a new instance for the given continuation and
 * runs the body at once without suspending. A null url clears the current url and sets loading to
 * true, but only while a pending url exists. A non-null url that c_2.g does not match against the
 * current url becomes the pending url, and loading is set to false.
 */
package app.directo;

import N1.Continuation;
import J1.Unit;
import P1.SuspendLambda;
import V1.Function2;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.font.FontFamily;
import f1.c_2;
import f2.CoroutineScope;

public final class SyncSelectedUrlEffect extends SuspendLambda implements Function2 {
    public final MutableState currentUrl;
    public final MutableState pendingUrl;
    public final MutableState loading;
    public final String url;

    public SyncSelectedUrlEffect(String url, MutableState state, MutableState state2, MutableState state3, Continuation continuation) {
        super(2, continuation);
        this.url = url;
        this.currentUrl = state;
        this.pendingUrl = state2;
        this.loading = state3;
    }

    /** Creates a fresh instance of this effect bound to the given continuation. */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        var effect = new SyncSelectedUrlEffect(this.url, this.currentUrl, this.pendingUrl, this.loading, continuation);
        return effect;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        var effect = (SyncSelectedUrlEffect) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    /** Resumes a suspended coroutine after a completion result is received. */
    @Override
    public final Object invokeSuspend(Object completion) {
        c_2.i1(completion);
        String value = this.url;
        MutableState state = this.currentUrl;
        MutableState state2 = this.loading;
        MutableState state3 = this.pendingUrl;
        FontFamily font = DirectoVideoKt.fontFamily;
        if (value == null) {
            // The current url is cleared first. Loading is left unchanged when nothing is pending,
            // so a null url with no pending url only clears the current url.
            state.setValue(null);

            if (state3.getValue() != null) {
                state2.setValue(Boolean.TRUE);
            }
        } else if (!c_2.g(value, state.getValue())) {
            state3.setValue(value);
            state2.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
