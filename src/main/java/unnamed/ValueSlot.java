package unnamed;

/** One slot of a value array. */
public interface ValueSlot {
}
