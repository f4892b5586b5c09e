/*
 * Base for coroutine context elements stored under the given key. Subclasses that act as exception
 * handlers reuse handleException.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/** A coroutine context element under its key. */
public abstract class ContextElement extends AbstractCoroutineContextElement {
    public ContextElement(CoroutineContext.Key<?> key) {
        super(key);
    }

    // As an exception handler: passes the failure to the thread's handler.
    public void handleException(CoroutineContext context, Throwable exception) {
        Thread thread = Thread.currentThread();
        // getUncaughtExceptionHandler falls back to the thread's ThreadGroup when no handler is
        // set, so the default handling still runs.
        thread.getUncaughtExceptionHandler().uncaughtException(thread, exception);
    }
}
