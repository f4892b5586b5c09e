package unnamed;

public final class x2 extends LazyInitializer {
    public x2(int id) {
        super(id);
    }
}
