/*
 * Context element under the exception-handler key, with a volatile field starting as itself.
 */
package unnamed;

public final class PreHandlerChannel extends ContextElement implements ExceptionHandler {
    private volatile Object _preHandler = this;

    public PreHandlerChannel() {
        super(HandlerKeys.EXCEPTION_HANDLER);
    }
}
