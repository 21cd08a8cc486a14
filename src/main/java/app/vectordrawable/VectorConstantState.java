/*
 * A drawable constant state that wraps a platform vector drawable's state. Each newDrawable
 * variant asks the wrapped state for a fresh drawable with the same resources and theme, casts it
 * to VectorDrawable and stores it in a new wrapper. Changing configurations and theme support are
 * answered directly by the wrapped state.
 */
package app.vectordrawable;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public final class VectorConstantState extends Drawable.ConstantState {
  public final Drawable.ConstantState wrappedState;

  public VectorConstantState(Drawable.ConstantState wrappedState) {
    this.wrappedState = wrappedState;
  }

  @Override
  public final Drawable newDrawable() {
    VectorWrapper wrapper = new VectorWrapperImpl();
    // The cast throws ClassCastException if the wrapped state yields anything other than a
    // VectorDrawable.
    wrapper.vectorDrawable = (VectorDrawable) wrappedState.newDrawable();
    return wrapper;
  }

  @Override
  public final Drawable newDrawable(Resources resources) {
    VectorWrapper wrapper = new VectorWrapperImpl();
    wrapper.vectorDrawable = (VectorDrawable) wrappedState.newDrawable(resources);
    return wrapper;
  }

  @Override
  public final Drawable newDrawable(Resources resources, Resources.Theme theme) {
    VectorWrapper wrapper = new VectorWrapperImpl();
    wrapper.vectorDrawable = (VectorDrawable) wrappedState.newDrawable(resources, theme);
    return wrapper;
  }

  @Override
  public int getChangingConfigurations() {
    return wrappedState.getChangingConfigurations();
  }
  
  @Override
  public final boolean canApplyTheme() {
    return wrappedState.canApplyTheme();
  }
}
