/*
 * Runs tasks on an executor one after another. execute wraps each task in a DispatchRunnable that
 * is given this queue, and starts it only when nothing is active. Later tasks wait until runNext
 * is called again. A runNext on an empty queue clears active, so the next execute starts its task
 * at once.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs its tasks on the given executor one at a time, in the order they came. */
public final class TaskQueue implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public TaskQueue(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable task) {
        tasks.add(new DispatchRunnable(0, this, task));
        if (active == null) runNext();
    }

    /** Starts the next queued task, if any. */
    public synchronized void runNext() {
        active = tasks.poll();
        if (active != null) executor.execute(active);
    }
}
