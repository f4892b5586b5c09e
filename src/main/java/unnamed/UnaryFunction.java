/*
 * Declares a single abstract method, so a lambda from A to R fits it.
 */
package unnamed;

public interface UnaryFunction<A, R> {
    R invoke(A a);
}
