package unnamed;

import kotlinx.coroutines.CoroutineExceptionHandler;

/** The coroutine exception-handler role. */
public interface ExceptionHandler extends CoroutineExceptionHandler {
}
