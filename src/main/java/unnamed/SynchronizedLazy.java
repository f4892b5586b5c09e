/*
 * Every getValue() takes the lock. A null initializer marks the value as done, so a null result is
 * cached too.
 */
package unnamed;

/** A lazy value: the initializer runs once, on the first getValue(). */
public final class SynchronizedLazy implements Lazy {
    private NoArgFunction initializer;
    private Object value;

    public SynchronizedLazy(NoArgFunction initializer) {
        this.initializer = initializer;
    }

    @Override
    public synchronized Object getValue() {
        if (initializer != null) {
            // If invoke() throws, initializer stays set and the next call retries.
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}
