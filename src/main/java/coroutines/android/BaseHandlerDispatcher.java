/*
 * Abstract type joining MainDispatcherBase with DelaySupport; it declares no members of its own.
 */
package coroutines.android;

import coroutines.DelaySupport;
import coroutines.MainDispatcherBase;

public abstract class BaseHandlerDispatcher extends MainDispatcherBase implements DelaySupport {
}
