/*
 * One of the NoArgFunction role names that Factory extends.
 */
package unnamed;

public interface FactoryProvider extends NoArgFunction {
}
