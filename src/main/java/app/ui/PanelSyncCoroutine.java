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

import java.util.Set;

/**
 * When the flag is set, this consumes it. If the current item is news, it also selects that item
 * and shows the panel.
 */
public final class PanelSyncCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
  public final State stateValue;
  public final MutableState selectedState;
  public final MutableState flagState;
  public final HomeViewModel viewModel;

  public PanelSyncCoroutine(HomeViewModel viewModel, State stateValue, MutableState closedFlag, MutableState selectedState, Continuation continuation) {
    super(2, continuation);
    this.viewModel = viewModel;
    this.stateValue = stateValue;
    this.flagState = closedFlag;
    this.selectedState = selectedState;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new PanelSyncCoroutine(viewModel, stateValue, flagState, selectedState, continuation);
  }

  @Override
  public final Object invoke(CoroutineScope obj, Continuation<? super Unit> obj2) {
    // The body has no suspension point, so invoke runs it to completion before returning.
    PanelSyncCoroutine coroutine = (PanelSyncCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    Set set = SignageScreenKt.keyCodes;
    ContentItem currentItem = (ContentItem) stateValue.getValue();
    MutableState<Boolean> closedFlag = flagState;
    if (closedFlag.getValue()) {
      // Cleared before the type check, so a non-news item still consumes the flag and shows
      // nothing.
      closedFlag.setValue(false);
      if (currentItem instanceof NewsItem) {
        NewsItem news = (NewsItem) currentItem;
        selectedState.setValue(news);
        viewModel.setPanelVisible(true);
      }
    }
    return Unit.INSTANCE;
  }
}
