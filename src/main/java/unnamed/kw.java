package unnamed;

public interface kw extends NoArgFunction {
}
