/*
 * Holds one shared registry that gates emoji marking behind a load step. EmojiTextWatcher asks
 * getLoadState() and registers a callback while LOADING. load() flips the state and runs the
 * waiting callbacks once. Marking puts a Span over each emoji sequence, and widen() lets key and
 * IME deletions expand to whole Spans.
 */
package unnamed;

import android.text.Spannable;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/** The process-wide emoji registry: load state, callbacks waiting for the load, emoji marking. */
public final class EmojiRegistry {
    public static final int LOADING = 0, LOADED = 1;
    private static volatile EmojiRegistry instance;
    public final ReentrantReadWriteLock initLock = new ReentrantReadWriteLock();
    /**
     * Because this is a set, registering the same callback repeatedly while loading keeps a single
     * entry. The write lock of initLock guards it.
     */
    public final Set<EmojiInitCallback> initCallbacks = new LinkedHashSet<>();
    private volatile int loadState = LOADING;

    /** Marks an emoji with its modifiers and joined parts as one piece. */
    public static final class Span {
    }

    /** Makes a fresh, unloaded registry the process-wide one (the app does this once). */
    public static EmojiRegistry init() {
        return instance = new EmojiRegistry();
    }

    public static EmojiRegistry get() {
        if (instance == null) throw new IllegalStateException("EmojiRegistry.init() was not called");
        return instance;
    }

    public int getLoadState() {
        return loadState;
    }

    public void registerInitCallback(EmojiInitCallback callback) {
        initLock.writeLock().lock();
        try {
            initCallbacks.add(callback);
        } finally {
            initLock.writeLock().unlock();
        }
    }

    /** Marks the data loaded and runs the waiting callbacks. */
    public void load() {
        ArrayList<EmojiInitCallback> waiting;
        initLock.writeLock().lock();
        try {
            // The state and the waiting list change together under the lock. The callbacks then
            // run outside the lock, on the thread that called load().
            loadState = LOADED;
            waiting = new ArrayList<>(initCallbacks);
            initCallbacks.clear();
        } finally {
            initLock.writeLock().unlock();
        }
        for (EmojiInitCallback callback : waiting) callback.onInitialized();
    }

    /** Puts a Span on each unmarked emoji starting in [start, end). */
    public void process(Spannable text, int start, int end) {
        for (int i = start, next, n = text.length(); i < Math.min(end, n); i = next) {
            int c = Character.codePointAt(text, i);
            next = i + Character.charCount(c);
            // A mark starts only at a code point in the two ranges with no Span over it, so
            // processing the same text twice adds no second Span.
            if ((c >= 0x1F000 && c < 0x1FB00 || c >= 0x2600 && c < 0x27C0) && text.getSpans(i, next, Span.class).length == 0) {
                while (next < n && ((c = Character.codePointAt(text, next)) == 0xFE0F || c == 0x20E3 || c >= 0x1F3FB && c <= 0x1F3FF
                        || c == 0x200D && next + 1 < n)) {
                    // A joiner also swallows the code point after it. E.g. 0x1F468, 0x200D,
                    // 0x1F469 at index 0: next goes to 2, then 2+1+2=5, giving Span [0,5). The
                    // tail may run past end.
                    next += c == 0x200D ? 1 + Character.charCount(Character.codePointAt(text, next + 1)) : Character.charCount(c);
                }
                text.setSpan(new Span(), i, next, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /** Widens [start, end) over every Span it overlaps. */
    public static int[] widen(Spanned text, int start, int end) {
        int[] range = {start, end};
        for (Span span : text.getSpans(start, end, Span.class)) {
            // Strict comparisons drop Spans that only touch an edge of the range. E.g. Span [1,5)
            // does not widen the range [5,6).
            if (text.getSpanStart(span) < end && text.getSpanEnd(span) > start) {
                range[0] = Math.min(range[0], text.getSpanStart(span));
                range[1] = Math.max(range[1], text.getSpanEnd(span));
            }
        }
        return range;
    }
}
