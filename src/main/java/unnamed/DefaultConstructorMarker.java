/*
 * With only a private constructor, null is the only value a parameter of this type can take.
 */
package unnamed;

/** Only selects a constructor; always passed as null. */
public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {
    }
}
