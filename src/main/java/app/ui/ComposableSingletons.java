/*
 * Holds one composable lambda instance created from a fixed key around a shared body, so callers
 * reuse one object.
 */
package app.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
  public static final ComposableLambda composableLambda =
      ComposableLambdaKt.composableLambdaInstance(-1145703119, false, ComposableBodies.body);
}
