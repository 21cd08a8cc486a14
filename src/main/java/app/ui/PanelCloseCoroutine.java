/*
 * A coroutine body that hides the detail panel. When the close flag is set and an item is
 * selected, it clears the selection and tells the view model the panel is no longer visible.
 * create copies the captured states into a fresh instance for each launch. invoke builds that
 * instance and runs invokeSuspend once, and the run ends without suspending.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

import app.feed.model.NewsItem;

import kotlinx.coroutines.CoroutineScope;

public final class PanelCloseCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
  public final MutableState selectedState;
  public final MutableState closeRequested;
  public final HomeViewModel viewModel;

  public PanelCloseCoroutine(MutableState closeRequested, MutableState selectedState, HomeViewModel viewModel, Continuation continuation) {
    super(2, continuation);
    this.closeRequested = closeRequested;
    this.selectedState = selectedState;
    this.viewModel = viewModel;
  }

  @Override
  public final Continuation create(Object value, Continuation continuation) {
    return new PanelCloseCoroutine(closeRequested, selectedState, viewModel, continuation);
  }

  @Override
  public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
    PanelCloseCoroutine coroutine = (PanelCloseCoroutine) create(scope, completion);
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    // The close flag is only read and never reset here, so a later run keeps seeing it set until
    // other code clears it.
    MutableState<Boolean> closeRequested = this.closeRequested;
    if (closeRequested.getValue()) {
      MutableState<NewsItem> selectedState = this.selectedState;
      // Because the selection is checked first, a repeat run with nothing selected does not call
      // setPanelVisible(false) again.
      if (selectedState.getValue() != null) {
        selectedState.setValue(null);
        viewModel.setPanelVisible(false);
      }
    }
    return Unit.INSTANCE;
  }
}
