/*
 * Null-tolerant equality, where two nulls count as equal, and a null check that throws with the
 * given message or returns its argument unchanged.
 */
package unnamed;

public final class Checks {
    private Checks() {
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static Object checkNotNull(Object value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }
}
