/*
 * Another NoArgFunction role name, which Factory extends along with the rest.
 */
package unnamed;

public interface ProviderFactory extends NoArgFunction {
}
