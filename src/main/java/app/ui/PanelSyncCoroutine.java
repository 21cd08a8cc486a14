/*
 * A coroutine body that opens the panel for the item currently shown on the slide. When an open
 * was requested, it consumes the request and, if the current item is a NewsItem, selects it and
 * marks the panel visible. Each launch gets a fresh instance from create, and invokeSuspend runs
 * straight through without suspending.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.feed.model.ContentItem;
import app.feed.model.NewsItem;

import kotlinx.coroutines.CoroutineScope;

public final class PanelSyncCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
  public final State slideState;
  public final MutableState selectedState;
  public final MutableState openRequested;
  public final HomeViewModel viewModel;

  public PanelSyncCoroutine(HomeViewModel viewModel, State slideState, MutableState openRequested, MutableState selectedState, Continuation continuation) {
    super(2, continuation);
    this.viewModel = viewModel;
    this.slideState = slideState;
    this.openRequested = openRequested;
    this.selectedState = selectedState;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new PanelSyncCoroutine(viewModel, slideState, openRequested, selectedState, continuation);
  }

  @Override
  public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
    PanelSyncCoroutine coroutine = (PanelSyncCoroutine) create(scope, completion);
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    // The slide value is read before the flag is checked. The cast throws ClassCastException for
    // any value that is not a ContentItem, while null passes and later fails the instanceof test.
    ContentItem currentItem = (ContentItem) slideState.getValue();
    MutableState<Boolean> openRequested = this.openRequested;
    if (openRequested.getValue()) {
      // The request is cleared before the type check, so a request made while a non-news item is
      // showing is dropped rather than held for a later slide.
      openRequested.setValue(false);
      if (currentItem instanceof NewsItem) {
        NewsItem news = (NewsItem) currentItem;
        selectedState.setValue(news);
        viewModel.setPanelVisible(true);
      }
    }
    return Unit.INSTANCE;
  }
}
