package app.ui;

import J1.x_2;

import androidx.compose.runtime.MutableState;

import app.feed.model.NewsItem;

import f2.B_2;

import java.util.Set;

/**
 * Clears the selection and hides the panel when the flag is set. Unlike PanelSyncCoroutine, this
 * leaves the flag set.
 */
public final class PanelCloseCoroutine extends P1.i_2 implements V1.e_2 {
  public final MutableState selectedState;
  public final MutableState flagState;
  public final HomeViewModel viewModel;

  public PanelCloseCoroutine(MutableState closedFlag, MutableState selectedState, HomeViewModel viewModel, N1.e_2 continuation) {
    super(2, continuation);
    this.flagState = closedFlag;
    this.selectedState = selectedState;
    this.viewModel = viewModel;
  }

  @Override
  public final N1.e_2 create(Object obj, N1.e_2 continuation) {
    return new PanelCloseCoroutine(flagState, selectedState, viewModel, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    PanelCloseCoroutine coroutine = (PanelCloseCoroutine) create((B_2) obj, (N1.e_2) obj2);
    x_2 unit = x_2.a;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    f1.c_2.i1(result);
    Set set = SignageScreenKt.keyCodes;
    MutableState<Boolean> closedFlag = flagState;
    if (closedFlag.getValue()) {
      MutableState<NewsItem> selectedState = this.selectedState;
      // A null selection does nothing, so the panel is hidden at most once per selection.
      if (selectedState.getValue() != null) {
        selectedState.setValue(null);
        viewModel.setPanelVisible(false);
      }
    }
    return x_2.a;
  }
}
