/*
 * Coroutine body for LaunchedEffect that requests focus on a FocusRequester and returns Unit;
 * create makes a fresh copy for each start, and invoke builds one and runs it.
 */
package app.modo;

import lang.Unit;

import coroutines.SuspendLambda;

import functions.ComposableContent;

import androidx.compose.ui.focus.FocusRequester;

import checks.Intrinsics;

import scopes.CoroutineScope;

import continuations.Continuation;

/**
 * Coroutine block started by LaunchedEffect that moves focus to the given requester.
 */
public final class RequestFocusEffect extends SuspendLambda implements ComposableContent {
    /**
     * The requester passed in at construction; every copy made by create keeps this same instance.
     */
    public final FocusRequester requester;

    public RequestFocusEffect(FocusRequester requester, Continuation continuation) {
        // Arity 2 matches invoke, which takes a scope and a continuation.
        super(2, continuation);
        this.requester = requester;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new RequestFocusEffect(this.requester, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Nothing suspends here, so the new copy's body runs directly with Unit as the resumed
        // value.
        RequestFocusEffect effect = (RequestFocusEffect) create((CoroutineScope) p1, (Continuation) p2);
        Unit result = Unit.INSTANCE;
        effect.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value carries a failure, so focus is requested only on a normal
        // resume.
        Intrinsics.throwOnFailure(obj);
        this.requester.requestFocus();
        return Unit.INSTANCE;
    }
}
