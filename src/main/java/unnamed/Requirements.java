/*
 * fail() always throws IllegalArgumentException; it never returns its result.
 */
package unnamed;

public final class Requirements {
    private Requirements() {
    }

    public static IllegalArgumentException fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
