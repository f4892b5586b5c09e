/*
 * Returns the object given at construction on every invoke(), null included, without locking.
 */
package unnamed;

/** A provider of one fixed instance. */
public final class InstanceFactory implements Factory {
    private final Object instance;

    public InstanceFactory(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object invoke() {
        return instance;
    }
}
