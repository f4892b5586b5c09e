/*
 * EmojiRegistry.load() calls onInitialized; the default body does nothing.
 */
package unnamed;

/** Told when the emoji registry has loaded. */
public abstract class EmojiInitCallback {
    public void onInitialized() {
    }
}
