/*
 * Adds no members to NoArgFunction and differs from ViewModelCreator only by type.
 */
package unnamed;

public interface ViewModelProviderSource extends NoArgFunction {
}
