package unnamed;

public interface Provider extends NoArgFunction {
}
