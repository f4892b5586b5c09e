package unnamed;

public interface a60 extends Lazy {
}
