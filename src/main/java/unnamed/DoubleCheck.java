/*
 * Memoizes a delegate with double-checked locking. Only the first invoke() takes the lock and runs
 * the delegate; later calls just read the volatile field.
 */
package unnamed;

/** Calls its delegate once and hands the same value to every later call. */
public final class DoubleCheck implements Factory {
    private static final Object UNSET = new Object();
    private NoArgFunction delegate;
    private volatile Object value = UNSET;

    private DoubleCheck(NoArgFunction delegate) {
        this.delegate = delegate;
    }

    public static Factory provider(NoArgFunction delegate) {
        return delegate instanceof DoubleCheck ? (Factory) delegate : new DoubleCheck(delegate);
    }

    @Override
    public Object invoke() {
        Object result = value;
        // UNSET marks the empty state instead of null, so a null result is cached too.
        if (result == UNSET) {
            synchronized (this) {
                result = value;
                if (result == UNSET) {
                    result = delegate.invoke();
                    value = result;
                    // Dropping the delegate frees it. If invoke() throws, value stays UNSET and
                    // the next call retries.
                    delegate = null;
                }
            }
        }
        return result;
    }
}
