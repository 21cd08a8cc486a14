/*
 * Holds one composable lambda, built once when the class loads under a fixed integer key, that
 * wraps ContentLambda.INSTANCE.
 */
package app.directo;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Cached composable lambda instances.
 */
public abstract class ComposableLambdas {

    public static final ComposableLambda composable = ComposableLambdaKt.composableLambdaInstance(
            1904655104,
            false,
            ContentLambda.INSTANCE
    );
}
