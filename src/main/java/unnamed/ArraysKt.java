/*
 * A null array throws NullPointerException; an out-of-range index and a null element both return
 * null.
 */
package unnamed;

public final class ArraysKt {
    private ArraysKt() {
    }

    /** The element at index, or null past either end. The index comes first. */
    public static <T> T getOrNull(int index, T[] array) {
        return index >= 0 && index < array.length ? array[index] : null;
    }
}
