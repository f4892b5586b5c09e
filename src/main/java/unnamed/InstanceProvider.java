/*
 * A NoArgFunction role that Provider extends along with ViewModelCreator.
 */
package unnamed;

public interface InstanceProvider extends NoArgFunction {
}
