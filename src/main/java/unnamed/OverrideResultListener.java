/*
 * OverrideResultStub calls onResult with the int read from its transaction.
 */
package unnamed;

/** Gets the override answer for one operation; 0 when none could be had. */
public interface OverrideResultListener {
    void onResult(int result);
}
