/*
 * Exposes the library's context key for finding a CoroutineExceptionHandler in a CoroutineContext.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/** Coroutine context keys. */
public final class HandlerKeys {
    public static final CoroutineContext.Key<CoroutineExceptionHandler> EXCEPTION_HANDLER = CoroutineExceptionHandler.Key;

    private HandlerKeys() {
    }
}
