/*
 * Maps an id to one initializer: 28 builds the transaction-status serializer, and any other id
 * throws IllegalArgumentException naming it.
 */
package unnamed;

import sqip.internal.verification.models.ThreeDsTransactionStatus;

/** The initializers of the lazy values, chosen by id. */
public class LazyInitializer implements NoArgFunction {
    /**
     * Package-private so a subclass in this package can read it.
     */
    final int id;

    public LazyInitializer(int id) {
        this.id = id;
    }

    @Override
    public Object invoke() {
        switch (id) {
            case 28:
                return ThreeDsTransactionStatus.buildSerializer();
            default:
                throw new IllegalArgumentException("No initializer " + id);
        }
    }
}
