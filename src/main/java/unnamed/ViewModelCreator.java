/*
 * Adds no members to NoArgFunction; only the type is new, and tests build it from a lambda.
 */
package unnamed;

public interface ViewModelCreator extends NoArgFunction {
}
