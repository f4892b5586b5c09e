package androidx.fragment.app;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for AndroidX Fragment's special-effects operation: it is complete, and runs its
 * completion, once each of its effects, named by its signal, has been marked complete.
 */
public class f0 {
    private final Set<g> running;
    private final Runnable onComplete;

    public f0(List<g> effects, Runnable onComplete) {
        this.running = new HashSet<>(effects);
        this.onComplete = onComplete;
    }

    /** Marks the effect of this signal complete. */
    public void c(g signal) {
        if (running.remove(signal) && running.isEmpty()) onComplete.run();
    }
}
