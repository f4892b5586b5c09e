package unnamed;

public interface Factory extends NoArgFunction {
}
