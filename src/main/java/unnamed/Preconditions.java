/*
 * Both methods always throw; their exception return type lets a call sit in a throw statement.
 */
package unnamed;

public final class Preconditions {
    private Preconditions() {
    }

    public static IllegalStateException fail(String message) {
        throw new IllegalStateException(message);
    }

    public static IllegalStateException unreachable() {
        throw new IllegalStateException("Unreachable");
    }
}
