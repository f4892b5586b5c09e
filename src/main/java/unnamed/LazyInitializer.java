package unnamed;

import sqip.internal.GooglePayGraph;
import sqip.internal.verification.models.ThreeDsTransactionStatus;

/** The initializers of the lazy values, chosen by id. */
public class LazyInitializer implements NoArgFunction {
    private final int id;

    public LazyInitializer(int id) {
        this.id = id;
    }

    @Override
    public Object invoke() {
        switch (id) {
            case 10:
                return GooglePayGraph.Companion.obtainInstance();
            case 28:
                return ThreeDsTransactionStatus.buildSerializer();
            default:
                throw new IllegalArgumentException("No initializer " + id);
        }
    }
}
