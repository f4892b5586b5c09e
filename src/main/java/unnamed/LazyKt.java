/*
 * lazy() wraps an initializer in a SynchronizedLazy that runs it on the first getValue().
 */
package unnamed;

public final class LazyKt {
    private LazyKt() {
    }

    public static Lazy lazy(NoArgFunction initializer) {
        return new SynchronizedLazy(initializer);
    }
}
