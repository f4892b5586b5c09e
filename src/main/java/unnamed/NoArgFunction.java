/*
 * Every provider, lazy initializer and factory here implements this single invoke().
 */
package unnamed;

/** A function of no arguments: the root of the provider family. */
public interface NoArgFunction {
    Object invoke();
}
