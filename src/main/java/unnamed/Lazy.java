/*
 * A value read through getValue(); SynchronizedLazy computes it on the first call.
 */
package unnamed;

public interface Lazy {
    Object getValue();
}
