/*
 * Contract for asking that a rectangle, given in a child's layout coordinates and produced lazily
 * by a function that may return null, be brought into view.
 */
package app.scroll;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public interface BringIntoViewRequester {
    Object bringChildIntoView(LayoutCoordinates layoutCoordinates, Function0<Rect> function0, Continuation<? super Unit> continuation);
}
