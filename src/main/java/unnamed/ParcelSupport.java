/*
 * Holds only the static classInit field; there are no instances.
 */
package unnamed;

/** Parcel helpers of the billing binders; reading classInit loads the class. */
public final class ParcelSupport {
    public static int classInit;

    private ParcelSupport() {
    }
}
