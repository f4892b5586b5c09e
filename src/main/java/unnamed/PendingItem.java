package unnamed;

/** An item waiting in a fixed-size buffer. */
public interface PendingItem {
}
