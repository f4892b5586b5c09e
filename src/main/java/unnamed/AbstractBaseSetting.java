/*
 * Abstract binder base that implements the billing override service and passes 0 to its
 * superclass.
 */
package unnamed;

public abstract class AbstractBaseSetting extends BaseBinder implements BillingOverrideService {
    public static final int MODE_NONE;

    static {
        MODE_NONE = 0;
    }

    protected AbstractBaseSetting() {
        super(0);
    }
}
