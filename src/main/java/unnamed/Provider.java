/*
 * Joins the InstanceProvider and ViewModelCreator roles; Factory extends it.
 */
package unnamed;

public interface Provider extends InstanceProvider, ViewModelCreator {
}
