/*
 * Returns a negative, zero or positive int as a is less than, equal to or greater than b.
 */
package unnamed;

public final class Comparisons {
    private Comparisons() {
    }

    public static int compare(long a, long b) {
        return Long.compare(a, b);
    }
}
