package unnamed;

public final class a51 {
    private a51() {
    }

    public static kq D(NoArgFunction delegate) {
        return DoubleCheck.provider(delegate);
    }
}
