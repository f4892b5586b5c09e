/*
 * A new task starts outside any heap; both fields are public so a heap can update them.
 */
package unnamed;

/** A task due at nanoTime; heapIndex is its slot in the delay heap, -1 while it is in none. */
public class DelayedTask {
    public long nanoTime;
    public int heapIndex = -1;

    public DelayedTask(long nanoTime) {
        this.nanoTime = nanoTime;
    }
}
