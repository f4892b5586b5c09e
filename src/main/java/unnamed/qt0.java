package unnamed;

/** A lazy value: the initializer runs once, on the first getValue(). */
public final class qt0 implements a60 {
    private NoArgFunction initializer;
    private Object value;

    public qt0(NoArgFunction initializer) {
        this.initializer = initializer;
    }

    @Override
    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }
}
