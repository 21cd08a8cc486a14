package app.ui;

import J1.x_2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.feed.model.ContentItem;
import app.feed.model.NewsItem;

import f2.B_2;

import java.util.Set;

/**
 * When the flag is set, this consumes it. If the current item is news, it also selects that item
 * and shows the panel.
 */
public final class PanelSyncCoroutine extends P1.i_2 implements V1.e_2 {
  public final State stateValue;
  public final MutableState selectedState;
  public final MutableState flagState;
  public final HomeViewModel viewModel;

  public PanelSyncCoroutine(HomeViewModel viewModel, State stateValue, MutableState closedFlag, MutableState selectedState, N1.e_2 continuation) {
    super(2, continuation);
    this.viewModel = viewModel;
    this.stateValue = stateValue;
    this.flagState = closedFlag;
    this.selectedState = selectedState;
  }

  @Override
  public final N1.e_2 create(Object obj, N1.e_2 continuation) {
    return new PanelSyncCoroutine(viewModel, stateValue, flagState, selectedState, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // The body has no suspension point, so invoke runs it to completion before returning.
    PanelSyncCoroutine coroutine = (PanelSyncCoroutine) create((B_2) obj, (N1.e_2) obj2);
    x_2 unit = x_2.a;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    f1.c_2.i1(result);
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
    return x_2.a;
  }
}
