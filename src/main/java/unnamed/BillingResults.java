/*
 * A constants holder; its private constructor keeps it from being instantiated.
 */
package unnamed;

/** Billing response codes logged with a failure. */
public final class BillingResults {
    /** ERROR: the override could not be had. */
    public static final int OVERRIDE_FAILED = 6;

    private BillingResults() {
    }
}
